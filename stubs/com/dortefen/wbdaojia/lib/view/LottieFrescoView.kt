// Stand-in for the image library's view: no network here, so it keeps the URL and shows a plain grey placeholder.
package com.dortefen.wbdaojia.lib.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView

class LottieFrescoView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    var url: String? = null
        private set

    fun setImageURL(url: String?) {
        this.url = url
        setBackgroundColor(Color.LTGRAY)
    }
}
