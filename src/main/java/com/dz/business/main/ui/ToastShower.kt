package com.dz.business.main.ui

import com.dz.platform.common.toast.ToastManager

internal object ToastShower : (String?) -> Unit {
    override fun invoke(msg: String?) {
        // A null message is passed on unchanged to ToastManager.
        ToastManager.showTextDefault(msg)
    }
}
