package com.dz.business.base.data.bean

open class InfoBoxVo : BaseBean() {
    var label: String? = null
    var extend: String? = null
    var icon: String? = null
    var performerName: String? = null
    var action: String? = null
}
