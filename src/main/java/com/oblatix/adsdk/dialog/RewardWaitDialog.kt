/*
 * Makes the wait dialog impossible to cancel while it is shown and cancelable again once
 * dismissed.
 */
package com.oblatix.adsdk.dialog

import android.app.Activity

class RewardWaitDialog(activity: Activity) : WaitDialog(activity, android.R.style.Theme_NoTitleBar) {
    override fun dismiss() {
        setCancelable(true)
        super.dismiss()
    }

    override fun show() {
        setCancelable(false)
        super.show()
    }
}
