// Stand-in for the detail page framework's controller base and view holder: only what the car controllers override.
package com.dortefen.tradeline.detail.controller

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dortefen.tradeline.detail.bean.DBaseCtrlBean
import com.dortefen.tradeline.model.JumpDetailBean

abstract class DCtrl<T> {

    abstract fun onCreateView(context: Context?, viewGroup: ViewGroup?, jumpDetailBean: JumpDetailBean?, hashMap: HashMap<*, *>?): View?

    abstract fun attachBean(bean: DBaseCtrlBean?)

    open fun onBindView(
        context: Context?,
        jumpDetailBean: JumpDetailBean?,
        mapData: HashMap<*, *>?,
        rootView: View?,
        contentView: ViewHolder<T>?,
        viewType: Int,
        adapter: RecyclerView.Adapter<*>?,
        ctrlList: List<DCtrl<Any>>?
    ) {
    }

    open fun onStart() {}

    open fun onResume() {}
}

class ViewHolder<T>
