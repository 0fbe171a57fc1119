package com.oblatix.adsdk.biz.loader.view.template.ratioview

/**
 * Which side a ratio view keeps: the measured width (height follows) or the measured height.
 */
enum class RatioDatumMode {
    DATUM_WIDTH,
    DATUM_HEIGHT
}
