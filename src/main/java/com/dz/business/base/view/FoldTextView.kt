package com.dz.business.base.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dz.business.base.ui.component.SpannableHandler

/**
 * A post's text folded to [setCollapsedLine] lines; a tap unfolds it, another folds it again. The
 * title (desc), when given, leads in the expand colour and size.
 */
class FoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var collapsedLine = 2
    private var expandTextSize = 0
    private var expandColor = 0
    private var spannableHandler: SpannableHandler? = null
    private var collapsed = true
    private var stateChange: (() -> Unit)? = null

    /** The topics of the text that the handler shows as links. */
    private var spannableTopics: List<Any> = emptyList()

    init {
        setOnClickListener {
            collapsed = !collapsed
            applyFold()
            stateChange?.invoke()
        }
    }

    fun setContentTextSize(@DimenRes resId: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(resId))
    }

    fun setExpandTextSize(@DimenRes resId: Int) {
        expandTextSize = resources.getDimensionPixelSize(resId)
    }

    fun setCollapsedLine(lines: Int) {
        collapsedLine = lines
        applyFold()
    }

    fun setExpandColor(@ColorRes resId: Int) {
        expandColor = ContextCompat.getColor(context, resId)
    }

    fun setSpannableHandler(handler: SpannableHandler) {
        spannableHandler = handler
    }

    /** Shows [desc] (bold lead, may be null) and [originText]; folded unless [disCollapse]. */
    fun setText(
        disCollapse: Boolean,
        originText: String,
        desc: String?,
        topicList: MutableList<Any>,
        stateChange: () -> Unit
    ) {
        this.stateChange = stateChange
        spannableTopics = spannableHandler?.spannableTopics(topicList) ?: emptyList()
        val text = SpannableStringBuilder()
        if (!desc.isNullOrBlank()) {
            text.append(desc).append(' ')
            if (expandColor != 0) text.setSpan(ForegroundColorSpan(expandColor), 0, desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (expandTextSize > 0) text.setSpan(AbsoluteSizeSpan(expandTextSize), 0, desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.append(originText)
        collapsed = !disCollapse
        setText(text)
        applyFold()
    }

    private fun applyFold() {
        if (collapsed) {
            maxLines = collapsedLine
            ellipsize = TextUtils.TruncateAt.END
        } else {
            maxLines = Int.MAX_VALUE
            ellipsize = null
        }
    }
}
