package com.dz.business.ad.free

import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager

/**
 * 免广剩余时间提示：保存免广模式、剩余秒数与冷启运营配置，免广模式下提示剩余时间。
 */
object AdFreeTimeTipNotification {
    private const val TAG = "AdFreeTimeTip"

    /** 1 while the free mode is on (AdMS.updateAdFreeInfo), else 0. */
    @Volatile
    private var freeMode = 0

    @Volatile
    private var remainingSeconds = 0

    @Volatile
    private var operation: ColdStartOperationVo? = null

    fun setFreeMode(mode: Int) {
        freeMode = mode
    }

    fun getStatus(): Int = freeMode

    fun setRemainingSeconds(seconds: Int) {
        remainingSeconds = seconds
    }

    fun getOperation(): ColdStartOperationVo? = operation

    /** The first config is kept; a later one replaces it only as an update. */
    fun applyOperation(isUpdate: Boolean, config: ColdStartOperationVo) {
        if (isUpdate || operation == null) {
            operation = config
        }
    }

    /** Shows the remaining ad-free time while the free mode is on and time is left. */
    fun refreshTip(reason: String) {
        LogUtil.logDebug(TAG, "refreshTip reason=$reason mode=$freeMode remain=$remainingSeconds")
        if (freeMode == 1 && remainingSeconds > 0) {
            ToastManager.showText("免广告剩余${(remainingSeconds + 59) / 60}分钟")
        }
    }
}
