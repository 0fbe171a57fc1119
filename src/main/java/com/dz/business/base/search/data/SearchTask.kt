package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

data class SearchTask(
    var deeplink: String? = null,
    var welfareType: Int? = null,
    var awardCash: String? = null,
    var searchDuration: Long? = null,
    var searchAward: Int? = null,
    var award: Int? = null,
    var tips: String? = null,
    var tipReplaceWords: List<String>? = null,
    var ui: Any? = null,
    var data: Any? = null,
    var databinding: Any? = null,
    var network: Any? = null,
    var util: Any? = null,
    var readStageAward: Int? = null,
    var operationAward: Int? = null,
    var finishedTestBookIds: List<String>? = null
) : BaseBean()
