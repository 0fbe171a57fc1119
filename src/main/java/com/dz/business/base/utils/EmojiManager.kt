package com.dz.business.base.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.input.EmojiSpan

/**
 * The emoji set the server configured: its tags (AppSettings.emojiList, comma-separated), its
 * version, and the tags used last (most recent first).
 */
object EmojiManager {
    private const val RECENT_MAX = 8

    private var tags: Set<String>? = null

    private fun tags(): Set<String> =
        tags ?: AppSettings.emojiList.split(",").filter { it.isNotBlank() }.toSet().also { tags = it }

    fun count(): Int = tags().size

    fun emojiCount(): Int = count()

    fun exists(tag: String?): Boolean = tag != null && tag in tags()

    /** The configured emoji version; 0 when none is stored. */
    fun getVersion(): Int = AppSettings.emojiVersion.toIntOrNull() ?: 0

    /** Reads the set again from the settings, after the configuration changed. */
    fun refresh() {
        tags = null
    }

    /** The text with each configured emoji tag ("[大笑]") drawn as an EmojiSpan; other text stays. */
    fun toEmojiSpannable(context: Context, text: String): CharSequence {
        val spannable = SpannableString(text)
        Regex("\\[[^\\[\\]]+]").findAll(text).filter { exists(it.value) }.forEach {
            spannable.setSpan(EmojiSpan(it.value), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    fun parseEmoji(context: Context, text: String): CharSequence = toEmojiSpannable(context, text)

    /** Puts a used tag first in the recent list, keeping at most eight. */
    fun recordRecent(tag: String) {
        val recent = AppSettings.recentEmojiList.split(",").filter { it.isNotBlank() && it != tag }
        AppSettings.recentEmojiList = (listOf(tag) + recent).take(RECENT_MAX).joinToString(",")
    }
}
