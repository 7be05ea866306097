/*
 * The log parameter of a jump bean is its full_path, or null.
 */
package com.dortefen.car.utils

import com.dortefen.tradeline.model.JumpDetailBean

object CarInfoUtils {

    fun getLogParam(jumpDetailBean: JumpDetailBean?): String? = jumpDetailBean?.full_path
}
