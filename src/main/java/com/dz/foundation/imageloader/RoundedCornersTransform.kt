package com.dz.foundation.imageloader

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds the corners that [cornerType] names with [radius] px, after a center crop. */
class RoundedCornersTransform(private val radius: Float, private val cornerType: CornerType = CornerType.ALL) :
    BitmapTransformation() {

    enum class CornerType { ALL, TOP }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val bottom = if (cornerType == CornerType.ALL) radius else 0f
        return TransformationUtils.roundedCorners(pool, cropped, radius, radius, bottom, bottom)
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() * 31 + radius.hashCode() * 7 + cornerType.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$cornerType".toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.dz.foundation.imageloader.RoundedCornersTransform"
    }
}
