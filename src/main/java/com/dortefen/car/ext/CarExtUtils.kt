/*
 * One helper that turns a JSON action into an alert dialog.
 */
package com.dortefen.car.ext

import android.app.AlertDialog
import android.content.Context
import com.dortefen.tradeline.model.JumpDetailBean
import org.json.JSONObject

object CarExtUtils {

    /**
     * 展示 action 描述的弹窗, 按钮关闭弹窗并回调
     */
    fun showKjDialog(context: Context?, action: String?, jumpDetailBean: JumpDetailBean?, attrs: HashMap<String, String>?, callback: () -> Unit) {
        if (context == null || action == null) {
            return
        }
        // Throws JSONException unless action is a JSON object; a missing "title" or "content"
        // shows as empty text through optString.
        val json = JSONObject(action)
        AlertDialog.Builder(context)
            .setTitle(json.optString("title"))
            .setMessage(json.optString("content"))
            .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
            .show()
    }
}
