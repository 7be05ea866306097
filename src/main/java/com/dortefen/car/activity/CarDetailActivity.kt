/*
 * Gson maps the intent's "data" JSON to a jump bean, an attribute map and a description bean, and
 * these feed one description controller. The controller gets its bean before its view is created
 * and bound. It lives as long as the activity, so onStart and onResume reach the same instance.
 */
package com.dortefen.car.activity

import android.app.Activity
import android.os.Bundle
import com.dortefen.car.controller.DCarDescriptionUpdateV1332Ctrl
import com.dortefen.car.model.detail.CarVehicleConditionDescriptionBean
import com.dortefen.tradeline.model.JumpDetailBean
import com.google.gson.Gson

/**
 * 详情页: 由 intent 的 "data" JSON 创建并绑定车况描述控件
 */
class CarDetailActivity : Activity() {

    private val ctrl = DCarDescriptionUpdateV1332Ctrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = Gson().fromJson(intent.getStringExtra("data"), DetailPage::class.java)
        ctrl.attachBean(page.description)
        val view = ctrl.onCreateView(this, null, page.jump, page.attrs)
        // Binds once as a standalone view: no holder, adapter or sibling list, and view type 0.
        ctrl.onBindView(this, page.jump, page.attrs, view, null, 0, null, null)
        setContentView(view)
    }

    override fun onStart() {
        super.onStart()
        ctrl.onStart()
    }

    override fun onResume() {
        super.onResume()
        ctrl.onResume()
    }

    private class DetailPage(val jump: JumpDetailBean?, val attrs: HashMap<String, String>?, val description: CarVehicleConditionDescriptionBean?)
}
