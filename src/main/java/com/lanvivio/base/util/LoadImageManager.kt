package com.lanvivio.base.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

/** Loads an ad's material image into the template's views. */
object LoadImageManager {
    @JvmStatic
    fun loadUrl(url: String?, imageView: ImageView?) {
        if (url.isNullOrEmpty() || imageView == null) return
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Loads [url] at [width] x [height] px. */
    @JvmStatic
    fun loadUrl(url: String?, imageView: ImageView, width: Int, height: Int) {
        if (url.isNullOrEmpty()) return
        Glide.with(imageView).load(url).override(width, height).into(imageView)
    }

    /** Loads [url] into [imageView] and, blurred ([radius], [sampling]), into [blurView] behind it. */
    @JvmStatic
    fun loadUrl(url: String?, imageView: ImageView, blurView: ImageView, width: Int, height: Int, radius: Int, sampling: Int) {
        loadUrl(url, imageView, width, height)
        if (url.isNullOrEmpty()) return
        Glide.with(blurView).load(url)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(radius, sampling)))
            .into(blurView)
    }
}
