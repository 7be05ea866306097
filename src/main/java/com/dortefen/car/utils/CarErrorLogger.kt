/*
 * Writes each message to Logcat at error level under tag "CarError".
 */
package com.dortefen.car.utils

import android.util.Log

object CarErrorLogger {

    fun logError(message: String) {
        Log.e("CarError", message)
    }
}
