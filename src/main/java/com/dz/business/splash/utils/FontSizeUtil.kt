package com.dz.business.splash.utils

import android.content.res.Resources

object FontSizeUtil {
    /** The font scale set in the system's display settings (1.0 is the default size). */
    fun getSystemFontSize(): Float = Resources.getSystem().configuration.fontScale
}
