package com.lanvivio.base.data.bean.sky

/** The material's title where its strategy shows titles for its kind (video or picture), else null. */
fun getShowTitle(sky: DZFeedSky?): String? {
    val strategy = sky?.strategyInfo ?: return sky?.title
    return if (if (sky.isVideo) strategy.isShowVideoTitle else strategy.isShowPictureTitle) sky.title else null
}

/** The material's description, shown where it has no title to show. */
fun getShowDescription(sky: DZFeedSky?): String? = sky?.description
