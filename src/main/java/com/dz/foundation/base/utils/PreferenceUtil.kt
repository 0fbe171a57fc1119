package com.dz.foundation.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.dz.foundation.base.module.AppModule

/** The app's plain preferences file (small flags such as "guide seen"). */
object PreferenceUtil {
    private const val FILE = "dz_preferences"

    @JvmStatic
    val store: SharedPreferences
        get() = AppModule.getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
