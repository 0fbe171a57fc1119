package com.dz.business.base.data.bean

data class PushConfInfoVo(
    var clear: Any? = null,
    var sortedWith: Any? = null,
    var linkRegulationStyleType: Int? = null,
    var coverWap: Any? = null,
    var showType: Boolean? = null,
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var deepLink: Any? = null,
    var add: Any? = null
) : BaseBean()
