package com.dz.business.base.data.bean

data class RewardResponse(
    var winTitleDoc: String? = null,
    var hotWordsLimit: String? = null,
    var hotWords: String? = null,
    var lookAgainFlag: Boolean? = null,
    var lookAgainDoc: String? = null,
    var lookAgainContentDoc: String? = null,
    var multiBtnConf: List<MultiBtnConf>? = null
) : BaseBean()
