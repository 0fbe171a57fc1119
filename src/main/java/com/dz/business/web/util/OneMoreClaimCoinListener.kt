/*
 * Handles the dialog option that claims only the current coins. It logs the click and sends an
 * adShowToast action payload to the web page through nativeCallback.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.utils.LogUtil

/**
 * 再看一个弹窗仅领取当前金币回调类
 */
class OneMoreClaimCoinListener(
    private val webviewComp: BaseComp
) : Function1<BaseDialogComp<*, *>, Unit> {
    override fun invoke(dialog: BaseDialogComp<*, *>) {
        LogUtil.logAd("WelfareRVHelper", "点击仅领取当前金币")
        TaskUtils.sendJsCallback(
            webviewComp,
            "nativeCallback",
            WelfareRVHelper.buildActionPayloadOf("adShowToast")
        )
    }

}
