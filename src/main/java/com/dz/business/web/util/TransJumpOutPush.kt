package com.dz.business.web.util

import com.dz.business.base.data.bean.TransJumpOutPushCon

/** The jump-out push config last handed in by WebService.handleJumpOut. */
object TransJumpOutPush {
    var config: TransJumpOutPushCon? = null
        private set

    fun updateConfig(trans: TransJumpOutPushCon) {
        config = trans
    }
}
