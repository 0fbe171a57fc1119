/*
 * Turns teen mode off by opening the teen password page in turn-off mode; the back click does
 * nothing.
 */
package com.dz.business.teen.ui.page

import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.business.teen.ui.compoment.TeenModeComp

class TurnOffTeenModeListener : TeenModeComp.ActionListener {
    override fun turnOffTeenMode() {
        val intent = TeenMR.get().teenSetPassword()
        intent.setType(TeenPasswordIntent.TeenPasswordType.TYPE_TURN_OFF_TEEN_MODE)
        intent.start()
    }

    override fun onBackClick() {
        // 空实现
    }
}
