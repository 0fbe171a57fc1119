/*
 * On confirm, logs the choice and sets the activity's dnsChanged flag to true, which a later
 * permission grant clears.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseDialogComp
import com.dz.foundation.base.utils.LogUtil

internal class OpenSettingsSureAction(private val activity: DeveloperActivity) : (BaseDialogComp<*, *>) -> Unit {
    override fun invoke(it: BaseDialogComp<*, *>) {
        LogUtil.logInfo("通讯录测试", "去开启，跳设置页，记待重检")
        activity.dnsChanged = true
    }
}
