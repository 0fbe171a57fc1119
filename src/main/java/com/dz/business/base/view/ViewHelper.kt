package com.dz.business.base.view

import android.view.View

object ViewHelper {
    /** Takes a view out of the layout. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
