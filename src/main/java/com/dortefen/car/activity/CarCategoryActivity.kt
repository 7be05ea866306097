/*
 * Shows a row of operation slots from the intent's "data" JSON. The controller reports taps on
 * items carrying a data object, and each one opens another instance of this page. The view is
 * created and installed as content before the parsed bean is attached, and the listener is set
 * before either.
 */
package com.dortefen.car.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dortefen.car.controller.CarCategoryOperationCtrlV13Doc13
import com.dortefen.car.controller.listener.CategoryItemClickListener
import com.dortefen.car.model.category.CarCategoryOperationV13Dot13
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * 类目页: 由 intent 的 "data" JSON 展示运营位, 点击打开 data 描述的类目
 */
class CarCategoryActivity : Activity(), CategoryItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctrl = CarCategoryOperationCtrlV13Doc13("list")
        ctrl.clickListener = this
        setContentView(ctrl.createView(this, findViewById<ViewGroup>(android.R.id.content), null, null))
        ctrl.attachBean(Gson().fromJson(intent.getStringExtra("data"), CarCategoryOperationV13Dot13::class.java))
    }

    override fun newCategoryItemClick(clicklog: String?, view: View?, data: JsonObject?) {
        // A null data becomes the text "null", and Gson parses that to a null bean in the new
        // page.
        startActivity(Intent(this, CarCategoryActivity::class.java).putExtra("data", data.toString()))
    }
}
