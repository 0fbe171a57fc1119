/*
 * Renders a video's name and a line made of the episode index and its introduction. It has two
 * layouts. If the introduction-lines setting is one, a compact single line goes into tvDescNew.
 * Otherwise several views are filled by DescHelper, whose callback refreshes descList for later
 * toggles. setVideoIndex caches its arguments so refreshView and the videoDescRefresh event can
 * redraw the compact line without new input. showDescNew measures inside a posted runnable, and
 * descNewSeq discards runnables superseded by a newer call. Text sizes scale across three UI
 * styles, and every exposure hook delegates to RecyclerExposeHelper.
 */
package com.dz.business.video.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.PerformerVo
import com.dz.business.base.utils.DescHelper
import com.dz.business.track.utis.ElementClickUtils
import com.dz.business.video.databinding.VideoCompInfoBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.dp
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.event.CommonME
import kotlin.math.min

class VideoInfoComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<VideoCompInfoBinding, Int>(context, attrs, defStyleAttr!!) {

    private var freeVisibility: Int = 0

    override fun initView() {
    }

    override fun initData() {
    }


    fun setPerformerInfo(performerVo: PerformerVo?) {
    }


    override fun initListener() {
        // tvName is passed to ElementClickUtils.ignoreView before its click action is registered.
        // The name click is forwarded to listener and does nothing while listener is null.
        ElementClickUtils.ignoreView(mViewBinding.tvName)
        registerClickAction(mViewBinding.tvName) {
            listener?.onNameClick(it)
        }
        // Shared toggle action: a null listener makes the check null != true, so the toggle still
        // runs. Only a listener that reports expanded suppresses it. descList is the list most
        // recently supplied by loadDesc's callback.
        val block: () -> Unit = {
            if (listener?.isExpanded() != true) {
                DescHelper.toggleDesc(
                    mViewBinding.tvDesc2,
                    mViewBinding.tvDesc3,
                    mViewBinding.tvDescSwitch,
                    descList
                )
            }
        }

        // Every description view gets the same action, so tapping any part of the description area
        // toggles it.
        registerClickAction(mViewBinding.tvCurrentDrama) { block() }
        registerClickAction(mViewBinding.tvDesc2) { block() }
        registerClickAction(mViewBinding.tvDesc2Normal) { block() }
        registerClickAction(mViewBinding.tvDesc3) { block() }
        registerClickAction(mViewBinding.tvDescSwitch) { block() }
        registerClickAction(mViewBinding.tvDescNew) { block() }
    }


    /**
     * Null until the owner assigns it; name clicks are then ignored and description toggles are
     * never suppressed.
     */
    var listener: InfoListener? = null

    /**
     * Last index and introduction given to setVideoIndex. A null introduction is stored as "", and
     * both stay "" if setVideoIndex was never called.
     */
    var chapterIndexLocal: String = ""
    var introductionLocal: String = ""

    /**
     * Bumped by every showDescNew call. A posted measurement captures the value and aborts if
     * another call has happened since.
     */
    private var descNewSeq = 0

    /**
     * AppSettings decides the layout: exactly 1 selects the compact tvDescNew line, and any other
     * value selects the DescHelper layout.
     */
    fun setVideoIndex(chapterIndex: String, introduction: String?) {
        this.chapterIndexLocal = chapterIndex
        this.introductionLocal = introduction.orEmpty()
        if (AppSettings.instance.getIntroductionLines() == 1) {
            // 单行简介替换两行简介
            mViewBinding.tvDesc2.isVisible = false
            mViewBinding.tvDesc3.isVisible = false
            mViewBinding.tvDesc2Normal.isVisible = false
            mViewBinding.tvDescNew.isVisible = true

            showDescNew(chapterIndex, introduction)
        } else {
            //默认样式
            mViewBinding.tvDesc2.isVisible = false
            mViewBinding.tvDesc3.isVisible = false
            // isInvisible keeps tvDesc2Normal in the layout while hidden, unlike the sibling
            // views, which isVisible = false removes from layout.
            mViewBinding.tvDesc2Normal.isInvisible = true
            mViewBinding.tvDescNew.isVisible = false
            DescHelper.loadDesc(
                context,
                mViewBinding.tvCurrentDrama,
                mViewBinding.tvDesc2,
                mViewBinding.tvDesc2Normal,
                mViewBinding.tvDesc3,
                mViewBinding.tvDescSwitch,
                chapterIndex, introduction, 103
            ) {
                // Clearing before adding replaces the previous episode's lines, so the toggle in
                // initListener works on the current text only.
                descList.clear()
                descList.addAll(it)
            }
        }
    }

    fun setVideoName(name: String?) {
        // A null name returns early and leaves the previous text on screen.
        name ?: return
        mViewBinding.tvName.text = name
    }

    /**
     * Only the loadDesc callback fills this. In the one-line layout it keeps whatever the last
     * default-layout load put there.
     */
    private var descList: MutableList<String> = mutableListOf()

    /**
     * onNameClick receives the clicked view; isExpanded gates the description toggle in
     * initListener.
     */
    interface InfoListener {
        fun onNameClick(view: View)

        fun isExpanded(): Boolean
    }

    fun icFreeRestoreVisibility() {

    }

    fun icFreeVisibility(index: Int, resource: Int = 0) {
        LogUtil.logDebug("XXX", "icFreeVisibility infoLayer resource->" + resource)
    }


    fun icTagsVisibility(index: Int, visibility: Int = 0) {}

    /**
     * Standard style uses 14dip for description views, 16dip for the name and a 12dp square arrow.
     * The larger and biggest styles step these up to 15/17/14 and 17/20/16.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        mViewBinding.tvDesc2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvDesc2Normal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvDesc3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvDescNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvDescSwitch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvCurrentDrama.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
        mViewBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        val ivArrow = mViewBinding.ivArrow
        // The modified params are assigned back to the view so it picks up the new size on its
        // next layout.
        val layoutParams = mViewBinding.ivArrow.layoutParams
        layoutParams.width = 12.dp.toInt()
        layoutParams.height = 12.dp.toInt()
        ivArrow.layoutParams = layoutParams
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        mViewBinding.tvDesc2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvDesc2Normal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvDesc3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvDescNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvDescSwitch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvCurrentDrama.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
        mViewBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        val ivArrow = mViewBinding.ivArrow
        val layoutParams = mViewBinding.ivArrow.layoutParams
        layoutParams.width = 14.dp.toInt()
        layoutParams.height = 14.dp.toInt()
        ivArrow.layoutParams = layoutParams
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        mViewBinding.tvDesc2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvDesc2Normal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvDesc3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvDescNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvDescSwitch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvCurrentDrama.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F)
        mViewBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20F)
        val ivArrow = mViewBinding.ivArrow
        val layoutParams = mViewBinding.ivArrow.layoutParams
        layoutParams.width = 16.dp.toInt()
        layoutParams.height = 16.dp.toInt()
        ivArrow.layoutParams = layoutParams
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // With no prior setVideoIndex call, both cached values are "". showDescNew then takes its
        // last branch and clears tvDescNew.
        CommonME.get().videoDescRefresh()
            .observe(lifecycleTag) {
                // This redraws tvDescNew whatever getIntroductionLines returns.
                showDescNew(chapterIndexLocal, introductionLocal)
            }
    }

    fun refreshView() {
        // A blank cached index, such as "" or "  ", skips the redraw entirely.
        if (chapterIndexLocal.isNotBlank()) {
            showDescNew(chapterIndexLocal, introductionLocal)
        }
    }

    /**
     * 显示精简描述 - 处理分集名称和简介的展示
     *
     * @param chapterIndex 分集索引，如"第1集"
     * @param introduction 简介内容，如果为null则不显示简介部分
     */
    fun showDescNew(chapterIndex: String, introduction: String?) {
        // Pre-increment gives this call a unique number, for example 5 after four earlier calls.
        // Only the newest call's runnable proceeds.
        val seq = ++descNewSeq
        // Three cases: index and introduction together, which needs width measurement, index
        // alone, or introduction alone. The branch depends on which strings are non-empty.
        if (chapterIndex.isNotEmpty() && !introduction.isNullOrEmpty()) {
            // 情况1：两个都有
            val textView = mViewBinding.tvDescNew
            val textPaint = textView.paint

            // Posting defers measurement until the view has been laid out. Before layout the width
            // is 0, availableWidth is not positive, and the truncation path runs with no room for
            // intro text.
            textView.post {
                if (seq != descNewSeq) return@post
                // Width inside the padding, in pixels, because Paint.measureText also returns
                // pixels for the view's current text size.
                val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
                val fullText = "$chapterIndex | $introduction"
                val fullTextWidth = textPaint.measureText(fullText)

                LogUtil.logDebug(
                    "打印",
                    "显示行数：$availableWidth > 0 && $fullTextWidth <= $availableWidth===${(availableWidth > 0 && fullTextWidth <= availableWidth)}"
                )
                // Fits when the width is known and the whole string is no wider. For example,
                // availableWidth 300 and fullTextWidth 280 give the full text with no expand
                // suffix.
                if (availableWidth > 0 && fullTextWidth <= availableWidth) {
                    // 完全可以显示
                    val spannableString = SpannableString(fullText)
                    // Bold and white cover only the index characters; the separator and
                    // introduction keep the view's own styling.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        chapterIndex.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        0,
                        chapterIndex.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                } else {
                    // 需要截断简介部分

                    val intro = introduction
                    val index = chapterIndex
                    var availableForIntro = 0f
                    var actualIntroLength = 0
                    // One percent of the available width is held back as slack, for example 3px
                    // when availableWidth is 300.
                    val padding = 0.01f
                    // 计算固定部分宽度
                    val indexWidth = textPaint.measureText(index)
                    val separatorWidth = textPaint.measureText(" | ")
                    val suffixWidth = textPaint.measureText(" 展开")
                    // Introduction room is width minus the index, " | ", "...", " 展开" and the
                    // slack. For example, 300 − 40 − 12 − 15 − 30 − 3 leaves 200px.
                    val ellipsisWidth = textPaint.measureText("...")
                    // 计算可用于简介的宽度
                    availableForIntro =
                        availableWidth - indexWidth - separatorWidth - ellipsisWidth - suffixWidth - (availableWidth * padding)

                    // 计算可以显示多少个字符
                    val charsPerLine = if (availableForIntro > 0) {
                        // breakText counts how many leading characters of intro fit within
                        // availableForIntro, measuring forwards.
                        textPaint.breakText(intro, true, availableForIntro, null)
                    } else {
                        // No room at all gives zero characters, so the line shows only the index,
                        // separator, "..." and the suffix.
                        0
                    }

                    // 确保截取的长度不超过简介实际长度
                    actualIntroLength = min(charsPerLine, intro.length)

                    // 生成截取后的简介文本
                    var truncatedIntro = "..."

                    // With a positive count the introduction prefix precedes the ellipsis; with
                    // zero the ellipsis stands alone.
                    if (actualIntroLength > 0) {
                        truncatedIntro = intro.substring(0, actualIntroLength) + "..."
                    }

                    // Same layout as the fitting case plus the " 展开" suffix, which marks the text
                    // as cut off.
                    val finalText = "$index | $truncatedIntro 展开"
                    val spannableString = SpannableString(finalText)

                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        index.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        0,
                        index.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // 展开部分加粗并改变颜色
                    val expandStart = finalText.length - " 展开".length
                    // expandStart is the length minus 3, because " 展开" is a space plus two
                    // characters. The suffix span therefore covers the space and both characters.
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        expandStart,
                        finalText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.WHITE),
                        expandStart,
                        finalText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                }
            }


        } else if (chapterIndex.isNotEmpty()) {
            // 情况2：只有分集名称，加粗显示
            val spannableString = SpannableString(chapterIndex)
            // An index-only line needs no measurement, so it is set synchronously with the index
            // bold and white.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                chapterIndex.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                0,
                chapterIndex.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvDescNew.text = spannableString
        } else {
            // 情况3：只有简介，正常显示
            if (!introduction.isNullOrEmpty()) {
                // A NORMAL StyleSpan applies no bold or italic, so an introduction-only line shows
                // in the view's default style.
                val spannableString = SpannableString(introduction)
                spannableString.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    introduction.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Like the index-only case, this path sets text directly. It does not touch
                // descNewSeq checks beyond the increment at the top.
                mViewBinding.tvDescNew.text = spannableString
            } else {
                // 两者都为空
                mViewBinding.tvDescNew.text = ""
            }
        }
    }

    /**
     * 决策是否曝光
     */
    override fun decideExposeView() {
        // All exposure and recycler lookups below pass this component to RecyclerExposeHelper and
        // return its result unchanged.
        RecyclerExposeHelper.decideExposeView(this)
    }

    /**
     * 获取嵌套在 view 中的 RecyclerView
     */
    override fun getNestRecyclerView(view: View): DzRecyclerView {
        return RecyclerExposeHelper.getNestRecyclerView(this, view)
    }

    override fun getRecyclerCell(): RecyclerCell2<*> {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(view: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, view)
    }

    override fun onCreateRecyclerViewItem(
        view: DzRecyclerView,
        itemView: View
    ): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, view, itemView)
    }

    /**
     * 曝光实现方法
     */
    override fun onExpose(exposed: Boolean) {
        // The exposed flag is handed straight to RecyclerExposeHelper.onExpose together with this
        // component.
        RecyclerExposeHelper.onExpose(this, exposed)
    }
}
