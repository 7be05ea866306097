/*
 * Called with a tapped item's clicklog, its view and its data object.
 */
package com.dortefen.car.controller.listener

import android.view.View
import com.google.gson.JsonObject

interface CategoryItemClickListener {
    fun newCategoryItemClick(clicklog: String?, view: View?, data: JsonObject?)
}
