package com.dz.foundation.base.utils

/** Text helpers for views, under the name some callers use (see ViewUtils). */
object ViewUtilsAlias {
    @JvmStatic
    fun highlight(text: String?, keyword: String?, color: Int): CharSequence = ViewUtils.highlightChars(text, keyword, color)
}
