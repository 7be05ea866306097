/*
 * Both methods end in one Logcat info line, "page action path param map", with nulls printed as
 * "null". Tests read these lines back by TAG.
 */
package com.dortefen.car.utils

import android.content.Context
import android.util.Log
import com.dortefen.car.constant.CarLogPair

/**
 * 埋点日志: 每条日志写一行 android.util.Log
 */
object CarLogSender {

    const val TAG = "CarLog"

    /**
     * Merges logParams then logMap, so logMap wins on a duplicate key.
     */
    fun writeLog(context: Context, logPair: CarLogPair, logParams: Map<String, Any>?, logMap: Map<String, Any>, param: String?, realTime: Boolean) {
        writeActionLog(context, logPair.pageType, logPair.actionType, logPair.fullPath, param, logParams.orEmpty() + logMap)
    }

    fun writeActionLog(context: Context?, pageType: String, actionType: String, fullPath: String?, param: String?, map: Map<String, *>?) {
        Log.i(TAG, "$pageType $actionType $fullPath $param $map")
    }
}
