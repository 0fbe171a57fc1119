package com.dz.foundation.base.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Activity helpers. */
object ActivityHelper {
    /** Hides the soft keyboard of the activity's window, if it shows. */
    @JvmStatic
    fun dismissKeyboard(activity: Activity?) {
        val window = activity?.window ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = window.currentFocus ?: window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
