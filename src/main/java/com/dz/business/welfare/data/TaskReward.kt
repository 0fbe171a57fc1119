package com.dz.business.welfare.data

import com.dz.business.base.data.bean.BaseBean
import com.dz.platform.ad.vo.EcMallAdConfigVo

/**
 * 任务奖励领取结果：code 为 0 表示领取成功，message 为给用户看的提示，awardNum 为领到的金币数。
 */
class TaskReward : BaseBean() {
    var code: Int? = null
    var message: String? = null
    var awardNum: Long = 0
    /** The mall browse task's ad config (mall reward answers). */
    var ecMallAdConf: EcMallAdConfigVo? = null
}
