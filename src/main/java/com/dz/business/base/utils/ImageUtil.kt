package com.dz.business.base.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Image helpers of the pages. */
object ImageUtil {
    /** Loads the image at url (for view's page) and hands its colour palette to onPalette; null when it can't be loaded. */
    fun loadPalette(view: View, url: String?, onPalette: (Palette?) -> Unit) {
        Glide.with(view).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onPalette(Palette.from(resource).generate())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onPalette(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
