// Stand-in for the app's router: it starts an ACTION_VIEW intent for the URL.
package com.dortefen.wbrouter.core

import android.content.Context
import android.content.Intent
import android.net.Uri

object WBRouter {

    fun navigation(context: Context?, url: String?) {
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
