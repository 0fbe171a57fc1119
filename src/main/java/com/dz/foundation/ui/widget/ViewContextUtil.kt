package com.dz.foundation.ui.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

/** Finds the Activity behind a view's or a context's wrappers. */
object ViewContextUtil {
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivity(view: View?): Activity? = getActivity(view?.context)

    @JvmStatic
    fun findActivity(view: View?): Activity? = getActivity(view?.context)
}
