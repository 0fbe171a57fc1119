/*
 * Wraps text in a SpannableString and colors only the first place where the substring appears. If
 * the substring is absent, the text comes back with no span.
 */
package com.dz.business.web.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

/**
 * 生成将首个匹配片段以指定颜色高亮的文本
 */
class HighlightTextUtil {
    companion object {
        @JvmStatic
        fun createHighlight(fullText: String, highlightText: String, color: Int): SpannableString {
            val spannableString = SpannableString(fullText)
            val startIndex = fullText.indexOf(highlightText)
            // 检查是否找到了子字符串
            if (startIndex >= 0) {
                // Example: in "abc123", "12" starts at 3, so the span covers indices 3 up to 5,
                // with the end exclusive.
                val endIndex = startIndex + highlightText.length

                // 设置字体颜色
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }
    }
}
