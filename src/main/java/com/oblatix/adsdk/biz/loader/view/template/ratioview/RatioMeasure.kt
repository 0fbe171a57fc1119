package com.oblatix.adsdk.biz.loader.view.template.ratioview

import android.view.View

/**
 * The aspect ratio a Ratio* view keeps, and its measure specs: the datum side stays as measured,
 * the other side follows ratioWidth:ratioHeight. Without a ratio the specs pass through.
 */
internal class RatioMeasure {
    private var mode = RatioDatumMode.DATUM_WIDTH
    private var ratioWidth = 0f
    private var ratioHeight = 0f

    fun set(mode: RatioDatumMode, width: Float, height: Float) {
        this.mode = mode
        ratioWidth = width
        ratioHeight = height
    }

    fun specs(widthSpec: Int, heightSpec: Int): Pair<Int, Int> {
        if (ratioWidth <= 0f || ratioHeight <= 0f) return widthSpec to heightSpec
        return if (mode == RatioDatumMode.DATUM_WIDTH) {
            val width = View.MeasureSpec.getSize(widthSpec)
            val height = (width * ratioHeight / ratioWidth).toInt()
            widthSpec to View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        } else {
            val height = View.MeasureSpec.getSize(heightSpec)
            val width = (height * ratioWidth / ratioHeight).toInt()
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) to heightSpec
        }
    }
}
