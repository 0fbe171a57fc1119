package com.oblatix.adsdk.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup

/**
 * A dialog that fills the screen with the given ad view.
 */
class FullScreenDialog(activity: Activity, contentView: View) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    init {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        setContentView(contentView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
