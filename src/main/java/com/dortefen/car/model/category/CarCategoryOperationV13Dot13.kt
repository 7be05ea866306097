/*
 * Gson target for the category page: a list of operation slots. Each slot has an image URL, a
 * width-to-height ratio, an action, a data object, and log codes and params.
 */
package com.dortefen.car.model.category

import com.dortefen.tradeline.detail.bean.DBaseCtrlBean
import com.google.gson.JsonObject

class CarCategoryOperationV13Dot13 : DBaseCtrlBean() {
    var list: List<InnerCarCategoryOperationBean>? = null

    class InnerCarCategoryOperationBean {
        var bg_img: String? = null
        var bg_img_w_h_ratio: Double? = null
        var action: String? = null
        var data: JsonObject? = null
        var clicklog: String? = null
        var showlog: String? = null
        var logParams: Map<String, Any?>? = null
    }
}
