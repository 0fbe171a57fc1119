package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.UserTacticsVo

/** The draw (in-feed video) ad config of a drama, as the detail response delivers it. */
class DrawAdVo : BaseBean() {
    var adId: String? = null
    var horizontalAdId: String? = null
    var blockConfigId: String? = null
    /** Failure re-polls allowed per day. */
    var dayMaxFailLoopNum: Int = 0
    /** Failure re-polls allowed per request. */
    var singleTime: Int = 0
    /** Draw ads shown per day at most. */
    var dayMaxShowNum: Int = 0
    var userTacticsVo: UserTacticsVo? = null
}
