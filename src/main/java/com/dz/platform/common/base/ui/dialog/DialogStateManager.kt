package com.dz.platform.common.base.ui.dialog

import com.dz.foundation.base.utils.LocalActivityMgr

/** Whether a dialog component is open on the top activity. */
object DialogStateManager {
    @JvmStatic
    fun hasDialog(): Boolean {
        val top = LocalActivityMgr.getTopActivity() ?: return false
        return DialogManager(top).dialogs.isNotEmpty()
    }
}
