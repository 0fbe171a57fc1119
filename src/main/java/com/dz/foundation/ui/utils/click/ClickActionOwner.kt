package com.dz.foundation.ui.utils.click

import android.view.View

/** A component whose views take debounced clicks in the short form `view.registerClickAction { }`. */
interface ClickActionOwner {
    fun View.registerClickAction(action: (View) -> Unit) = ClickUtil.registerClickAction(this) { action(it) }
}
