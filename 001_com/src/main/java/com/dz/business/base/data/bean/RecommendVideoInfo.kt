package com.dz.business.base.data.bean

data class RecommendVideoInfo(
    var skipCountdown: Any? = null,
    var targetBookId: String? = null,
    var targetChapterId: String? = null,
    var data: Any? = null,
    var bean: Any? = null,
    var dataList: List<VideoInfoVo>? = null,
    var appCacheRefresh: Any? = null,
    var cardIndex: Int? = null,
    var cardBooks: List<Any>? = null,
    var preLoadFunSwitchVo: Any? = null,
    var hasMore: Boolean? = null,
    var forceData: Any? = null,
    var needFlipPage: Boolean? = null,
    var pageFlag: Int? = null,
    var cardSwitch: Boolean? = null,
    var cardPosition: Int? = null
) : BaseBean()
