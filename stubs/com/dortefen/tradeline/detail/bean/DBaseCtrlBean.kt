// Stand-in for the detail page framework's base of every controller's bean.
package com.dortefen.tradeline.detail.bean

open class DBaseCtrlBean
