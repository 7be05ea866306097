/*
 * Null gives null. Otherwise top-level keys map to their raw values, and malformed JSON throws
 * JSONException.
 */
package com.dortefen.car.utils

import org.json.JSONObject

object CarLogParamsUtils {

    fun parseLogParams(logParams: String?): HashMap<String, Any>? = logParams?.let {
        val json = JSONObject(it)
        json.keys().asSequence().associateWithTo(HashMap()) { key -> json.get(key) }
    }
}
