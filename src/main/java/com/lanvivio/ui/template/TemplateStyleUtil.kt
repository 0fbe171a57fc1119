package com.lanvivio.ui.template

import com.lanvivio.base.data.bean.sky.DZFeedSky

/** The template style of a material, which the template manager stamps on its strategy (`mt`). */
object TemplateStyleUtil {
    /** 2 for a video, 1 for a picture taller than wide, 0 for any other picture. */
    fun templateStyleSet(dzFeedSky: DZFeedSky): Int = when {
        dzFeedSky.isVideo -> 2
        dzFeedSky.adAreaHeight > dzFeedSky.adAreaWidth -> 1
        else -> 0
    }
}
