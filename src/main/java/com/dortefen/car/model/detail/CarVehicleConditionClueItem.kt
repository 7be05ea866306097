/*
 * One clue row: its title, tap action and log params.
 */
package com.dortefen.car.model.detail

class CarVehicleConditionClueItem {
    var title: String? = null
    var action: String? = null
    var logParams: Map<String, Any>? = null
}
