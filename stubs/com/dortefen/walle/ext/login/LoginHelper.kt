// Stand-in for the sign-in service: there is no account server here, so signing in succeeds at once.
package com.dortefen.walle.ext.login

object LoginHelper {

    var signedIn = false

    fun isLogin() = signedIn

    fun login() {
        signedIn = true
    }
}
