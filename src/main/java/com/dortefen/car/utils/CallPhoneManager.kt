/*
 * callPhone records the listing and raises a flag before dialling. The next onStart, as on
 * returning to the page, clears the flag and writes one "tel" log, so later starts write nothing.
 */
package com.dortefen.car.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dortefen.tradeline.model.JumpDetailBean

/**
 * 拨打房源电话, 回到页面时记一次通话日志
 */
class CallPhoneManager(private val context: Context?, private val sidDict: String, private val detailBean: JumpDetailBean?) {

    private var source: String? = null
    private var calledInfoId: String? = null
    private var calling = false

    fun callPhone(infoId: String?) {
        calledInfoId = infoId
        calling = true
        // Dials detailBean's phone, not infoId; a null bean gives "tel:null".
        context?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailBean?.phone)))
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun onStart() {
        if (calling) {
            calling = false
            CarLogSender.writeActionLog(context, "detail", "tel", detailBean?.full_path, source, mapOf("infoID" to calledInfoId, "sidDict" to sidDict))
        }
    }
}
