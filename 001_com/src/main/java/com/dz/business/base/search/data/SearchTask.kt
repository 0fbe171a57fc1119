package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchTask(
    var deeplink: Any? = null,
    var welfareType: Int? = null,
    var awardCash: Any? = null,
    var searchDuration: Long? = null,
    var searchAward: Int? = null,
    var award: Int? = null,
    var tips: String? = null,
    var tipReplaceWords: List<Any>? = null,
    var ui: Any? = null,
    var data: Any? = null,
    var databinding: Any? = null,
    var network: Any? = null,
    var util: Any? = null,
    var readStageAward: Any? = null
) : BaseBean()
