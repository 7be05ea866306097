package com.dortefen.car.utils

object CarUrlUtils {

    private val ROUTER_URL = Regex("[a-zA-Z][a-zA-Z0-9+.-]*://.*")

    /**
     * 带 scheme 的链接(如 wbmain://)直接路由, 其余 action 为 JSON 对象
     */
    fun isRouterAction(action: String?): Boolean = action != null && ROUTER_URL.matches(action)
}
