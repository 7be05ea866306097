/*
 * Gson target for the description block: icon, title, content and click log, plus an optional clue
 * section with its own title, show and click logs, and rows.
 */
package com.dortefen.car.model.detail

import com.dortefen.tradeline.detail.bean.DBaseCtrlBean

class CarVehicleConditionDescriptionBean : DBaseCtrlBean() {
    var icon: String? = null
    var title: String? = null
    var content: String? = null
    var clicklog: String? = null
    var clue_item: ClueItem? = null

    class ClueItem {
        var title: String? = null
        var showlog: String? = null
        var clicklog: String? = null
        var item_list: List<CarVehicleConditionClueItem>? = null
    }
}
