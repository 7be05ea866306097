/*
 * Wraps the deprecated one-argument Html.fromHtml and silences its warning.
 */
package com.dortefen.car.utils

import android.text.Html
import android.text.Spanned

object CarHtmlUtils {

    @Suppress("DEPRECATION")
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source)
}
