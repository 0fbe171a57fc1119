/*
 * Shows the given text as a toast through ToastManager.showTextIfActive.
 */
package com.dz.business.web.ui.page

import com.dz.platform.common.toast.ToastManager

/**
 * 显示文本 Toast 的回调。
 */
internal object ShowTextToastAction : (String) -> Unit {
    override fun invoke(text: String) {
        ToastManager.showTextIfActive(text)
    }
}
