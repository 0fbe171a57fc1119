package com.dz.business.base.data.bean

data class RewardResponse(
    var winTitleDoc: String? = null,
    var hotWordsLimit: Int? = null,
    var hotWords: List<Any>? = null,
    var lookAgainFlag: Int? = null,
    var lookAgainDoc: String? = null,
    var lookAgainContentDoc: String? = null,
    var multiBtnConf: Any? = null
) : BaseBean()
