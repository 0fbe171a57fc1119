package com.dz.foundation.base.utils

import com.dz.foundation.base.module.AppModule

/** The app's own root folder on storage: its external files folder, else its internal one. */
object PathUtil {
    fun getRootDir(): String {
        val app = AppModule.getApplication()
        return (app.getExternalFilesDir(null) ?: app.filesDir).absolutePath
    }
}
