package com.oblatix.adsdk.biz.loader.view.template.ratioview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that keeps the aspect ratio set by setRatio.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val ratio = RatioMeasure()

    fun setRatio(mode: RatioDatumMode, width: Float, height: Float) {
        ratio.set(mode, width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (w, h) = ratio.specs(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(w, h)
    }
}
