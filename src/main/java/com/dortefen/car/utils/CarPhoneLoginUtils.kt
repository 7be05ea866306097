/*
 * Starts sign-in by calling LoginHelper.login().
 */
package com.dortefen.car.utils

import android.os.Bundle
import com.dortefen.walle.ext.login.LoginHelper

object CarPhoneLoginUtils {

    fun gotoLogin(requestCode: Int, bundle: Bundle?) {
        LoginHelper.login()
    }
}
