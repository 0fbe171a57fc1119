/*
 * Shows a text toast through showTextIfActive, naming the switch target from AppSettings followed
 * by a success message.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.AppSettings
import com.dz.platform.common.toast.ToastManager

/**
 * 切换成功提示
 */
private object UnlockSwitchToast : () -> Unit {
    override fun invoke() {
        ToastManager.showTextIfActive("${AppSettings.instance.switchTargetName()}切换成功")
    }
}
