// Stand-in for the detail page framework's jump bean: the fields that the car module reads.
package com.dortefen.tradeline.model

class JumpDetailBean {
    var infoID: String? = null
    var full_path: String? = null
    var infoLog: String? = null
    var phone: String? = null
}
