/*
 * The collapsed state lives only in maxLines, and only expanding taps notify the listener.
 */
package com.dortefen.car.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.dortefen.car.controller.ExpandListener

/**
 * 默认折叠显示几行, 点击展开或收起
 */
class CarExpandableTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var expandListener: ExpandListener? = null

    init {
        maxLines = COLLAPSED_LINES
        setOnClickListener {
            // Collapsed is read from maxLines itself, so any other value set from outside makes
            // the next tap collapse the text to three lines.
            val expand = maxLines == COLLAPSED_LINES
            maxLines = if (expand) Int.MAX_VALUE else COLLAPSED_LINES
            if (expand) {
                expandListener?.onExpand(this)
            }
        }
    }

    fun setExpandListener(listener: ExpandListener) {
        expandListener = listener
    }

    companion object {
        const val COLLAPSED_LINES = 3
    }
}
