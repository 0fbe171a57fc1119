package com.dz.business.base.personal.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * @Description 绑定手机号弹窗
 */
class BindPhoneDialogIntent : DialogRouteIntent() {
    /**
     * 手机号绑定成功回调
     */
    var onBindSuccess: (() -> Unit)? = null
}
