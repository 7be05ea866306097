/*
 * Holds a log event's page type and action type, plus an optional full path and map; only the set
 * methods change the last three.
 */
package com.dortefen.car.constant

class CarLogPair(val pageType: String, actionType: String) {

    var actionType: String = actionType
        private set
    var fullPath: String? = null
        private set
    var map: HashMap<String, Any>? = null
        private set

    fun setActionType(actionType: String) {
        this.actionType = actionType
    }

    fun setFullPath(fullPath: String?) {
        this.fullPath = fullPath
    }

    fun setMap(map: HashMap<String, Any>?) {
        this.map = map
    }
}
