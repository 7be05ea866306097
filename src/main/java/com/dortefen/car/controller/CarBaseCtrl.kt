/*
 * Base for car controllers. createView asks the subclass for its root view and keeps it, and
 * writeActionLog sends a log pair's fields with parameters to CarLogSender.
 */
package com.dortefen.car.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dortefen.car.constant.CarLogPair
import com.dortefen.car.utils.CarLogSender
import com.dortefen.tradeline.detail.bean.DBaseCtrlBean
import com.dortefen.tradeline.model.JumpDetailBean

abstract class CarBaseCtrl {

    var mContext: Context? = null

    /**
     * Reading this before createView throws UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    abstract fun onCreateView(context: Context, viewGroup: ViewGroup, jumpDetailBean: JumpDetailBean?, hashMap: HashMap<*, *>?): View

    abstract fun attachBean(bean: DBaseCtrlBean?)

    /**
     * 创建并保存控件的根视图
     */
    fun createView(context: Context, viewGroup: ViewGroup, jumpDetailBean: JumpDetailBean?, hashMap: HashMap<*, *>?): View {
        rootView = onCreateView(context, viewGroup, jumpDetailBean, hashMap)
        return rootView
    }

    fun writeActionLog(logPair: CarLogPair, params: Map<String, Any?>) {
        // Passes mContext, which nothing here sets, and a null param; logPair.map is not
        // forwarded.
        CarLogSender.writeActionLog(mContext, logPair.pageType, logPair.actionType, logPair.fullPath, null, params)
    }
}
