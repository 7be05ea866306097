/*
 * Shared log pairs for page type "detail"; their setters change them for every user.
 */
package com.dortefen.car.constant

object CarLogCodes {
    val detail_maijiashuo_click = CarLogPair("detail", "detail_maijiashuo_click")
    val detail_maijiashuo_show = CarLogPair("detail", "detail_maijiashuo_show")
}
