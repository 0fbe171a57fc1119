package com.dz.business.operation.reservation

import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.operation.OperationMR
import com.dz.business.base.operation.intent.OperationIntent

/**
 * 预约剧上线提醒：1150 配置下发上线弹窗时保存，取一次后清除，同一配置只提醒一次。
 */
object ReservationManager {

    private var releaseConfig: PopUpConfigVo? = null

    fun saveConfig(config: CommonConfigBean) {
        releaseConfig = config.operlocationMap?.reservationReleasePopVo
    }

    fun getReservationIntent(): OperationIntent? {
        val config = releaseConfig ?: return null
        releaseConfig = null
        return OperationMR.get().reservationReleaseDialog().apply {
            this.config = config
        }
    }
}
