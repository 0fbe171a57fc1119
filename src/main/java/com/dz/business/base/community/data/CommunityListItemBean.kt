package com.dz.business.base.community.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.StrategyInfo

data class CommunityListItemBean(
    var discussId: String? = null,
    var userId: String? = null,
    var title: String? = null,
    var des: String? = null,
    var nickname: String? = null,
    var avatar: Any? = null,
    var sendTime: Long? = null,
    var topicList: List<Any>? = null,
    var discussTypeName: String? = null,
    var typeUnReadNumber: Any? = null,
    var dmap: StrategyInfo? = null,
    var colNum: Int? = null,
    var likeNum: Int? = null
) : BaseBean()
