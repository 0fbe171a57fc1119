/*
 * Ignores both the dialog and the ad request id it receives.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseDialogComp

internal object AdRequestNoOpAction : (BaseDialogComp<*, *>, String) -> Unit {
    override fun invoke(dialogComp: BaseDialogComp<*, *>, adReqId: String) {}
}
