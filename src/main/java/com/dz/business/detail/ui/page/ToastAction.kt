/*
 * Singleton callback that logs the whole toast object, then shows its text with the given
 * duration.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ToastVo
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager

/** 二级页弹出 toast。 */
internal object ToastAction : (ToastVo) -> Unit {
    override fun invoke(toastVo: ToastVo) {
        LogUtil.logDebug(
            "player_detail_unlock",
            "二级页弹出toast = $toastVo"
        )
        // The duration is multiplied by 1000 and passed as a Long, so for example 3 becomes 3000.
        ToastManager.showTextWithDurationChecked(
            toastVo.getToast(),
            (toastVo.getShowDuration() * 1000).toLong()
        )
    }
}
