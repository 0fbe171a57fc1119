package com.dz.foundation.base.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text helpers for views. */
object ViewUtilsAlias {
    /** The text with every occurrence of the keyword (ignoring case) drawn in the colour. */
    @JvmStatic
    fun highlight(text: String?, keyword: String?, color: Int): CharSequence {
        val source = text ?: return ""
        if (keyword.isNullOrEmpty()) return source
        val spannable = SpannableString(source)
        var start = source.indexOf(keyword, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = source.indexOf(keyword, start + keyword.length, ignoreCase = true)
        }
        return spannable
    }
}
