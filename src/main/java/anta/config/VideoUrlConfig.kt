/*
 * Holds a mutable URL prefix that starts as the local API host.
 */
package anta.config

object VideoUrlConfig {
    var urlPrefix = Constants.HOST
}
