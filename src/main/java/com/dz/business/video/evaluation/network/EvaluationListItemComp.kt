/*
 * Renders one review row in a list: avatar, nickname, time, score icon and label, badges, a like
 * toggle, and a body that folds to three lines with an expand or collapse link.
 * onBindRecyclerViewItem fills the views from a ReviewInfo. It either reuses the collapsed and
 * expanded texts cached on that item or builds them: with a StaticLayout when the width is known,
 * or after a post once the TextView has laid out. measureAndCache stores both texts and the width
 * on the item. The two click spans flip item.isExpanded and swap the shown text, while menu,
 * avatar and like clicks go to the listener.
 */
package com.dz.business.video.evaluation.network

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.input.EmojiSpan
import com.dz.business.base.utils.EmojiManager
import com.dz.business.video.R
import com.dz.business.video.databinding.VideoEvalutationListItemBinding
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.data.ReviewInfo
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadAvatar
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class EvaluationListItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<VideoEvalutationListItemBinding, ReviewInfo>(context, attrs, defStyleAttr!!),
    ActionListenerOwner<EvaluationListItemComp.ReviewActionListener> {
    /**
     * Receives menu, avatar and like clicks together with the currently bound ReviewInfo, which
     * may be null.
     */
    override var mActionListener: ReviewActionListener? = null
    /**
     * Mirrors the bound item's likeStatus; 0 shows the plain icon and the toggle turns any other
     * value back to 0.
     */
    private var likeStatus: Int = 0 // 点赞状态
    /**
     * Bodies whose layout needs more than this many lines get cut back to this many, ending in
     * "..." and the expand label.
     */
    private val maxCollapsedLines = 3
    private val expandText = "展开"
    private val collapseText = "收起"

    interface ReviewActionListener : ActionListener {
        fun onMenuClick(infoData: ReviewInfo?)
        fun onAvatarClick(infoData: ReviewInfo?)
        fun onLikeClick(infoData: ReviewInfo?)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.menu) {
            mActionListener?.onMenuClick(mData)
        }
        registerClickAction(mViewBinding.avatar) {
            mActionListener?.onAvatarClick(mData)
        }
        registerClickAction(mViewBinding.like) {
            // The new state is written to mData before the listener runs, so the callback sees the
            // toggled value; likeNum is not changed here.
            likeStatus = if (likeStatus == 0) 1 else 0
            mViewBinding.like.loadImage(
                if (likeStatus == 0) R.drawable.video_like else R.drawable.video_like_red
            )
            mData?.likeStatus = likeStatus
            mActionListener?.onLikeClick(mData)
        }

    }

    override fun initData() {
    }

    override fun initView() {
        // LinkMovementMethod is what routes taps on the content to the ExpandSpan and CollapseSpan
        // labels.
        mViewBinding.content.movementMethod = LinkMovementMethod.getInstance()
    }

    // bindRecyclerViewItem对应实体类
    override fun onBindRecyclerViewItem(data: ReviewInfo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // A recycled view may still be at alpha 0 from an earlier bind that was waiting for
        // layout, so visibility is restored first.
        mViewBinding.content.alpha = 1f
        likeStatus = data?.likeStatus ?: 0
        mViewBinding.like.loadImage(
            if (likeStatus == 0) R.drawable.video_like else R.drawable.video_like_red
        )
        // A null or zero count shows the placeholder label instead of a number.
        mViewBinding.likeNum.text = if ((data?.likeNum ?: 0) > 0) data?.likeNum.toString() else "点赞"
        mViewBinding.avatar.loadAvatar(
            data?.avatar,
            R.drawable.video_avatar_default_,
            R.drawable.video_avatar_default_,
        )
        mViewBinding.title.text = data?.nickname
        mViewBinding.time.text = data?.criticizeTime
        // A null recLevel is treated as 0; levels outside the three known scores fall through to
        // the recommend icon and label.
        val score = EvaluationScoreBean.toScoreLevel(data?.recLevel ?: 0)
        mViewBinding.recommendIcon.loadImage(
            when (score) {
                EvaluationScoreBean.SCORE_BAD -> R.drawable.video_negative
                EvaluationScoreBean.SCORE_NORMAL -> R.drawable.video_normal
                EvaluationScoreBean.SCORE_RECOMMEND -> R.drawable.video_recommend
                else -> R.drawable.video_recommend
            }
        )
        mViewBinding.recommendText.text = when (score) {
            EvaluationScoreBean.SCORE_BAD -> "不推荐"
            EvaluationScoreBean.SCORE_NORMAL -> "一般"
            else -> "推荐"
        }
        mViewBinding.vip.visibility = if (data?.vip == 1) View.VISIBLE else View.GONE
        // The badge shows only when the userId's string form equals the stored uid; a null userId
        // becomes the string "null".
        mViewBinding.me.visibility = if (data?.userId.toString() != AppSettings.getUid()) View.GONE else View.VISIBLE
        data?.content?.let { plain ->
            val componentW = mViewBinding.content.width
            // Rebuild when either cached text is missing, when the width differs from the one used
            // to measure, or when the view has no width yet (0 before its first layout); otherwise
            // only the expanded flag decides.
            if (data.collapsedText == null || data.expandedText == null || data.measuredWidth != componentW || componentW <= 0) {
                setupExpandableText(plain, data)
            } else {
                applyState(data)
            }
        }
    }

    override fun supportSkinTheme(): Boolean = true

    private fun applyState(item: ReviewInfo) {
        mViewBinding.content.setText(if (item.isExpanded) item.expandedText else item.collapsedText)
    }

    private fun setupExpandableText(plain: String, item: ReviewInfo) {
        // Emoji are turned into spans before measuring, so the measured line breaks match what the
        // TextView will draw.
        val spannable: CharSequence = EmojiManager.toEmojiSpannable(context, plain)
        val availW = mViewBinding.content.width - mViewBinding.content.paddingLeft - mViewBinding.content.paddingRight
        if (availW > 0) {
            // StaticLayout.Builder needs API 23; the older constructor uses normal alignment,
            // spacing multiplier 1, extra 0 and includePad true.
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder
                    .obtain(spannable, 0, spannable.length, mViewBinding.content.paint, availW)
                    .build()
            } else {
                @Suppress("DEPRECATION")
                StaticLayout(
                    spannable, mViewBinding.content.paint, availW,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true
                )
            }
            measureAndCache(spannable, layout, item)
        } else {
            // Width not known yet: show the text invisibly and measure once the view has been laid out
            mViewBinding.content.alpha = 0f
            mViewBinding.content.text = spannable
            mViewBinding.content.post {
                // By the time this runs the view may have been rebound to another item, so stale
                // results are dropped.
                if (mData !== item) return@post
                val layout = mViewBinding.content.layout ?: return@post
                measureAndCache(spannable, layout, item)
                mViewBinding.content.alpha = 1f
            }
        }
    }

    private fun measureAndCache(spannable: CharSequence, layout: Layout, item: ReviewInfo) {
        if (layout.lineCount > maxCollapsedLines) {
            item.collapsedText = buildCollapsedText(spannable, layout, item)
            item.expandedText = buildExpandedText(spannable, layout, item)
        } else {
            item.collapsedText = spannable
            item.expandedText = spannable
        }
        // Stored so a later bind at the same width takes the cached path in
        // onBindRecyclerViewItem.
        item.measuredWidth = mViewBinding.content.width
        applyState(item)
    }

    private fun buildCollapsedText(spannable: CharSequence, layout: Layout, item: ReviewInfo): CharSequence {
        val sp = spannable as? Spanned
        val paint = mViewBinding.content.paint
        val availW = (mViewBinding.content.width - mViewBinding.content.paddingLeft - mViewBinding.content.paddingRight).toFloat()
        val gap6dp = ScreenUtil.dpToPx(6f)
        val space = " "
        val spaceW = paint.measureText(space)
        // The 6dp gap is expressed as whole spaces, rounded: with 18px for 6dp and a 5px space, 18
        // / 5 + 0.5 = 4.1 gives 4 spaces.
        val gapSpaces = (gap6dp / spaceW + 0.5).toInt()
        val gapStr = SpannableStringBuilder().apply { repeat(gapSpaces) { append(space) } }.toString()
        val budget = paint.measureText("..." + gapStr + expandText)
        // Zero-based index of the last visible line, the third.
        val lineIdx = maxCollapsedLines - 1
        val lineStartIdx = layout.getLineStart(lineIdx)
        val lineEndIdx = layout.getLineEnd(lineIdx)
        val lineLeftX = layout.getPrimaryHorizontal(lineStartIdx)
        // Walk back on the last visible line until "..." and the expand label fit
        var cut = lineStartIdx
        // Scans backward from the last character of that line for the first offset where the text
        // before it plus the suffix fits; if none fits, cut stays at the line start and the line
        // shows only the suffix.
        var idx = (lineEndIdx - 1).coerceAtLeast(lineStartIdx)
        while (idx > lineStartIdx) {
            idx = snapOutOfEmojiSpan(sp, idx)
            // Example: availW 1000 and budget 150 accept the first index whose x offset from the
            // line's left edge is at most 850.
            if (layout.getPrimaryHorizontal(idx) - lineLeftX + budget <= availW) {
                cut = idx
                break
            }
            idx--
        }
        // Only the label carries ExpandSpan; exclusive bounds keep later text from joining the
        // span.
        return SpannableStringBuilder(spannable.subSequence(0, cut)).apply {
            append("...")
            append(gapStr)
            val span = ExpandSpan(item, this@EvaluationListItemComp)
            val start = length
            append(expandText)
            setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun buildExpandedText(spannable: CharSequence, layout: Layout, item: ReviewInfo): CharSequence {
        val paint = mViewBinding.content.paint
        val availW = (mViewBinding.content.width -
                mViewBinding.content.paddingLeft -
                mViewBinding.content.paddingRight).toFloat()
        // Width of the final line of the full text, used to decide whether the collapse label fits
        // after it.
        val lastLineW = layout.getLineWidth(layout.lineCount - 1)
        val collapseW = paint.measureText(collapseText)
        val span = CollapseSpan(item, this)
        return SpannableStringBuilder(spannable).apply {
            val start: Int
            if (lastLineW + collapseW <= availW) {
                val spaceW = paint.measureText(" ")
                // Spaces push the label toward the right edge: availW 1000, lastLineW 600,
                // collapseW 80 and a 10px space give 32 spaces.
                val spaces = ((availW - lastLineW - collapseW) / spaceW).toInt().coerceAtLeast(0)
                append(" ".repeat(spaces))
                start = length
                append(collapseText)
            } else {
                // When the label does not fit, it goes on its own line aligned opposite to the
                // text direction.
                append("\n")
                start = length
                append(collapseText)
                setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Moves an index that falls inside an emoji span back to the start of that span
    private fun snapOutOfEmojiSpan(spanned: Spanned?, idx: Int): Int {
        // Plain, unspanned text holds no emoji spans, so the index is kept.
        if (spanned == null) return idx
        val spans = spanned.getSpans(idx, idx, EmojiSpan::class.java)
        for (span in spans) {
            val s = spanned.getSpanStart(span)
            val e = spanned.getSpanEnd(span)
            // Only an index strictly inside a span moves; one equal to a span's start is already a
            // boundary.
            if (idx > s && idx < e) return s
        }
        return idx
    }

    private class CollapseSpan(
        private val info: ReviewInfo,
        private val comp: EvaluationListItemComp
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The flag lives on the item, so applyState shows the same state when the row is bound
            // again.
            info.isExpanded = false
            (widget as? TextView)?.text = info.collapsedText
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Both labels are drawn in the same grey without the default link underline.
            ds.color = ContextCompat.getColor(comp.context, R.color.common_FF959595)
            ds.isUnderlineText = false
        }
    }

    private class ExpandSpan(
        private val info: ReviewInfo,
        private val comp: EvaluationListItemComp
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            info.isExpanded = true
            (widget as? TextView)?.text = info.expandedText
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(comp.context, R.color.common_FF959595)
            ds.isUnderlineText = false
        }
    }
}
