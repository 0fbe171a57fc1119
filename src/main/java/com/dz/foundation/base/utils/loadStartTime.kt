package com.dz.foundation.base.utils

import android.os.Looper

/** Thread checks of the start-up code. */
object loadStartTime {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
