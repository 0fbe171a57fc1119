package com.dz.business.base.data.bean

import com.dz.business.base.data.ForceData

/**
 * A page of the home recommend feed (1113): its videos and paging state (pageFlag, forceData, the
 * card/rank places), plus what the page itself adds when it posts a list (skipCountdown = the refresh
 * type, the drama to land on).
 */
data class RecommendVideoInfo(
    var hasMore: Boolean? = null,
    var pageFlag: String? = null,
    var forceData: ForceData? = null,
    var needFlipPage: Boolean? = null,
    var dataList: MutableList<VideoInfoVo>? = null,
    var appCacheRefresh: AppCacheRefreshVo? = null,
    var isNewStyle: Boolean? = null,
    var skipCountdown: Int? = null,
    var targetBookId: String? = null,
    var cardBooks: List<BaseBookInfo>? = null,
    var cardIndex: Int? = null,
    var targetChapterId: String? = null,
    var preLoadFunSwitchVo: PreLoadFunSwitchVo? = null,
    var cardSwitch: Int? = null,
    var cardPosition: Int? = null,
    var actorStyle: Int? = null,
    var actorJump: Int? = null
) : BaseBean()
