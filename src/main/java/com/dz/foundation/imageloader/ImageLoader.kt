package com.dz.foundation.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads [model] (url, file or resource id) into the view with Glide: placeholder and error image when
 * given (0: none), the corners that [cornerType] names rounded by [radius] px, decoded at
 * [width] x [height] when both are given.
 */
private fun ImageView.loadWith(
    model: Any?,
    radius: Float = 0f,
    placeholder: Int = 0,
    error: Int = 0,
    cornerType: RoundedCornersTransform.CornerType = RoundedCornersTransform.CornerType.ALL,
    width: Int = 0,
    height: Int = 0,
    circle: Boolean = false,
) {
    var options = RequestOptions()
    if (placeholder != 0) options = options.placeholder(placeholder)
    if (error != 0) options = options.error(error)
    if (width > 0 && height > 0) options = options.override(width, height)
    if (circle) options = options.circleCrop()
    else if (radius > 0f) options = options.transform(RoundedCornersTransform(radius, cornerType))
    Glide.with(this).load(model).apply(options).into(this)
}

/** The callers name the same arguments in several ways; each alias defaults to the one before it. */
fun ImageView.loadImage(
    url: Any?,
    radius: Int = 0,
    placeholder: Int = 0,
    error: Int = 0,
    width: Int = 0,
    height: Int = 0,
    placeHolder: Int = placeholder,
    defaultPlaceHolder: Int = placeHolder,
    placeholderRes: Int = defaultPlaceHolder,
    holderImg: Int = placeholderRes,
    errorHolder: Int = error,
    errorPlaceholder: Int = errorHolder,
    errorRes: Int = errorPlaceholder,
    errorId: Int = errorRes,
    errorImg: Int = errorId,
    corner: Int = radius,
    imageWidth: Int = width,
    imageHeight: Int = height,
    vWidth: Int = imageWidth,
    vHeight: Int = imageHeight,
) = loadWith(url, corner.toFloat(), holderImg, errorImg, width = vWidth, height = vHeight)

fun ImageView.loadImage(url: String?, placeholder: Int) = loadWith(url, placeholder = placeholder)

fun ImageView.loadImage(url: String?, placeholder: Int, error: Int, width: Int, height: Int) =
    loadWith(url, placeholder = placeholder, error = error, width = width, height = height)

fun ImageView.loadImage(data: String?, corner: Int, placeholderResId: Int, errorResId: Int, width: Int, height: Int) =
    loadWith(data, corner.toFloat(), placeholderResId, errorResId, width = width, height = height)

fun ImageView.loadImage(
    url: String?, placeholder: Int, radius: Float, error: Int,
    cornerType: RoundedCornersTransform.CornerType, width: Int, height: Int,
) = loadWith(url, radius, placeholder, error, cornerType, width, height)

fun ImageView.loadRoundImg(
    coverurl: String?,
    radius: Int = 0,
    placeholder: Int = 0,
    error: Int = 0,
    width: Int = 0,
    height: Int = 0,
    cornerRadius: Int = radius,
    placeHolder: Int = placeholder,
    placeholderDrawable: Int = placeHolder,
    errorDrawable: Int = error,
    cornerType: RoundedCornersTransform.CornerType = RoundedCornersTransform.CornerType.ALL,
    compressWidth: Int = width,
    compressHeight: Int = height,
    vWidth: Int = compressWidth,
    vHeight: Int = compressHeight,
) = loadWith(coverurl, cornerRadius.toFloat(), placeholderDrawable, errorDrawable, cornerType, vWidth, vHeight)

fun ImageView.loadRoundImg(
    url: String?, placeholder: Int, radius: Int, error: Int,
    cornerType: RoundedCornersTransform.CornerType, width: Int, height: Int,
) = loadWith(url, radius.toFloat(), placeholder, error, cornerType, width, height)

fun ImageView.loadRoundImage(url: String?, radius: Int, placeholder: Int = 0, error: Int = 0, width: Int = 0, height: Int = 0) =
    loadWith(url, radius.toFloat(), placeholder, error, width = width, height = height)

fun ImageView.loadRoundImage(
    url: String?, placeholder: Int, radius: Float, error: Int,
    cornerType: RoundedCornersTransform.CornerType, width: Int, height: Int,
) = loadWith(url, radius, placeholder, error, cornerType, width, height)

fun ImageView.loadRoundedImage(url: String?, radiusPx: Int, placeholder: Int = 0, errorId: Int = 0) =
    loadWith(url, radiusPx.toFloat(), placeholder, errorId)

fun ImageView.loadRoundedImage(
    url: String?, placeholder: Int, radius: Float, error: Int,
    cornerType: RoundedCornersTransform.CornerType, width: Int, height: Int,
) = loadWith(url, radius, placeholder, error, cornerType, width, height)

fun ImageView.loadCoverImage(url: String?, defaultCover: Int = 0, errorCover: Int = 0, width: Int = 0, height: Int = 0) =
    loadWith(url, placeholder = defaultCover, error = errorCover, width = width, height = height)

/** An avatar is cropped to a circle. */
fun ImageView.loadAvatar(url: String?, placeholder: Int, error: Int) =
    loadWith(url, placeholder = placeholder, error = error, circle = true)

fun ImageView.loadResourceImage(resId: Int) = loadWith(resId)
