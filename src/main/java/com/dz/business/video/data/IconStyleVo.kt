package com.dz.business.video.data

/**
 * The side buttons' style from the config's iconStyle: sort picks the order of like, favourite
 * and comment.
 */
data class IconStyleVo(val sort: Int? = null)
