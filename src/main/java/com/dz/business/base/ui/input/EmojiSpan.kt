package com.dz.business.base.ui.input

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * An emoji in a text: covers its tag ("[大笑]") and draws one plain square of the text's size in
 * its place (the text keeps the tag, so copying or sending gives the tag).
 */
class EmojiSpan(val tag: String) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.textSize.toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val size = paint.textSize
        val oldColor = paint.color
        paint.color = 0xFFFFC83D.toInt()
        canvas.drawRoundRect(RectF(x, y - size * 0.85f, x + size, y + size * 0.15f), size / 4, size / 4, paint)
        paint.color = oldColor
    }
}
