package com.dz.business.personal.ui.page

import android.view.View

/**
 * The ArrayIndexOutOfBoundsException is not caught here, so it reaches the caller.
 */
internal object CrashClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        val array = arrayOf(1, 2, 3)
        // Index 5 is out of range, so this always throws.
        val i = array[5]
    }
}
