package com.dz.foundation.ui.widget

import android.app.Activity
import android.view.View

/** The activity a view is shown in (see ViewContextUtil). */
object ActivityUtil {
    @JvmStatic
    fun getActivity(view: View?): Activity? = ViewContextUtil.getActivity(view)
}
