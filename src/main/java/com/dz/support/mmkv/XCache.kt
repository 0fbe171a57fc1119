package com.dz.support.mmkv

import com.dz.support.AppSupport
import java.io.File

/**
 * The app's key-value cache folder (files/xcache), made on init.
 */
class XCache {
    companion object {
        var root: File? = null
            private set

        fun init() {
            root = File(AppSupport.getApplication().filesDir, "xcache").apply { mkdirs() }
        }
    }
}
