package com.dz.business.base.ui.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The comment/review input: emoji are kept in the text as their tags ("[大笑]"), which is also what
 * is sent; no emoji art is drawn over them.
 */
class EmojiEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** The size (dp) an emoji is shown in. */
    private var emojiSizeDp: Int = 20

    /** The text with emoji as their tags. */
    val plainText: String
        get() = text?.toString().orEmpty()

    fun setEmojiSizeDp(sizeDp: Int) {
        emojiSizeDp = sizeDp
    }

    /** Puts the emoji's tag in place of the selection (at the cursor). */
    fun insertEmoji(tag: String) {
        val editable = text ?: return
        val start = selectionStart.coerceAtLeast(0)
        val end = selectionEnd.coerceAtLeast(0)
        editable.replace(minOf(start, end), maxOf(start, end), tag)
    }

    /** Shows text (with emoji tags) and puts the cursor at its end. */
    fun setTextWithEmoji(text: String) {
        setText(text)
        setSelection(plainText.length)
    }
}
