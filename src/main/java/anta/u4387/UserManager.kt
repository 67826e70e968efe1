package anta.u4387

object UserManager {
    var token = ""

    fun getInstance() = this
}
