package com.dz.foundation.ui.utils.span

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Makes each occurrence of a target text in a text tappable: drawn in the colour resource, bold if
 * asked, without underline; a tap tells the listener which text it was. Spans already on the
 * text stay.
 */
object SpanUtil {
    @JvmStatic
    @JvmOverloads
    fun addClickSpan(
        text: CharSequence, context: Context, target: String, listener: SpanClickListener,
        @ColorRes colorRes: Int, bold: Boolean = false,
    ): CharSequence {
        val spannable = text as? SpannableString ?: SpannableString(text)
        if (target.isEmpty()) return spannable
        val color = ContextCompat.getColor(context, colorRes)
        var start = spannable.indexOf(target)
        while (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onSpanClick(widget, target)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                    ds.isFakeBoldText = bold
                }
            }, start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = spannable.indexOf(target, start + target.length)
        }
        return spannable
    }

    @JvmStatic
    @JvmOverloads
    fun toClickSpan(
        text: String, context: Context, target: String, listener: SpanClickListener,
        @ColorRes colorRes: Int, bold: Boolean = false,
    ): CharSequence = addClickSpan(SpannableString(text), context, target, listener, colorRes, bold)

    @JvmStatic
    @JvmOverloads
    fun createClickSpan(
        text: String, context: Context, target: String, listener: SpanClickListener,
        @ColorRes colorRes: Int, bold: Boolean = false,
    ): CharSequence = toClickSpan(text, context, target, listener, colorRes, bold)

    @JvmStatic
    @JvmOverloads
    fun buildClickableSpan(
        text: String, context: Context, target: String, listener: SpanClickListener,
        @ColorRes colorRes: Int, bold: Boolean = false,
    ): CharSequence = toClickSpan(text, context, target, listener, colorRes, bold)
}

fun String.toClickableSpan(
    context: Context, target: String, listener: SpanClickListener, @ColorRes colorRes: Int, bold: Boolean = false,
): CharSequence = SpanUtil.toClickSpan(this, context, target, listener, colorRes, bold)

fun CharSequence.addClickableSpan(
    context: Context, target: String, listener: SpanClickListener, @ColorRes colorRes: Int, bold: Boolean = false,
): CharSequence = SpanUtil.addClickSpan(this, context, target, listener, colorRes, bold)
