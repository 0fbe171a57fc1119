/*
 * Handles cancel on the contacts settings dialog. It logs the choice and shows a toast that the
 * permission was denied, without calling dismiss.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseDialogComp
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager

internal object DeniedSettingsCancelAction : (BaseDialogComp<*, *>) -> Unit {
    override fun invoke(it: BaseDialogComp<*, *>) {
        LogUtil.logInfo("通讯录测试", "暂不开启")
        ToastManager.showTextIfActive("通讯录权限被拒绝")
    }
}
