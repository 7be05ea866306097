/*
 * Told with the view when a tap expands it, never on collapse.
 */
package com.dortefen.car.controller

import com.dortefen.car.view.CarExpandableTextView

interface ExpandListener {
    fun onExpand(expandedView: CarExpandableTextView?)
}
