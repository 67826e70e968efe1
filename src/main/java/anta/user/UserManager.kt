/*
 * Holds a mutable token; getInstance returns this same object.
 */
package anta.user

object UserManager {
    var token = ""

    fun getInstance() = this
}
