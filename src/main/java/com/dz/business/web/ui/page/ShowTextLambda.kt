package com.dz.business.web.ui.page

import com.dz.platform.common.toast.ToastManager

/**
 * 显示 Toast 消息的无捕获 lambda
 * 用于界面提示
 */
val ShowTextLambda = { message: String ->
    ToastManager.showTextIfActive(message)
}
