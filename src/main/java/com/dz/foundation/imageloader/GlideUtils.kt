package com.dz.foundation.imageloader

import android.content.Context
import com.bumptech.glide.Glide

object GlideUtils {
    /** Downloads [url] into Glide's disk cache (blocking: call off the main thread) and returns the file's path. */
    @JvmStatic
    fun downloadToCache(context: Context, url: String?): String? =
        Glide.with(context).downloadOnly().load(url).submit().get()?.absolutePath
}
