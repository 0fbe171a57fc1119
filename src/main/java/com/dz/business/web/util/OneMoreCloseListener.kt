/*
 * Handles the dialog's close button. It logs the click and sends the same adShowToast payload
 * through nativeCallback as the claim-coins option, so the page gets identical input.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.utils.LogUtil

/**
 *  * 再看一个弹窗关闭回调类
 */
class OneMoreCloseListener(
    private val webviewComp: BaseComp
) : Function1<BaseDialogComp<*, *>, Unit> {
    override fun invoke(dialog: BaseDialogComp<*, *>) {
        LogUtil.logAd("WelfareRVHelper", "点击关闭按钮")
        TaskUtils.sendJsCallback(
            webviewComp,
            "nativeCallback",
            WelfareRVHelper.buildActionPayloadOf("adShowToast")
        )
    }

}
