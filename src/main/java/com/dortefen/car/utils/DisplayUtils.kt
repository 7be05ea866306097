/*
 * A null context gives width 0 and density 1.
 */
package com.dortefen.car.utils

import android.content.Context

object DisplayUtils {

    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun dip2px(context: Context?, dpValue: Float): Int {
        val scale = context?.resources?.displayMetrics?.density ?: 1f
        // Adding 0.5 and truncating rounds: 1.3dp at density 3 gives 4.4, so 4.
        return (dpValue * scale + 0.5f).toInt()
    }
}
