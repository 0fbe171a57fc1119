package com.oblatix.adsdk.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A loading dialog: a spinner over a line of text.
 */
open class WaitDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    private val textView = TextView(activity)

    init {
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(activity))
            addView(textView)
        }
        setContentView(layout)
    }

    fun setWaitText(text: String) {
        textView.text = text
    }
}
