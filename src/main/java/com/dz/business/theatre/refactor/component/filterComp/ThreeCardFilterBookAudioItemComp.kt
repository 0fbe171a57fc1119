/*
 * Shows one book or audio entry as a RecyclerView cell: title, cover, up to two tags, a corner
 * label and a bottom bar with an icon and a tips line. updateView does all the binding and skips
 * everything when the item is null. A tap hands the bound item to
 * TheatreManager.instance.openBook. Each time the cell becomes exposed, it is reported through
 * reportExpose.
 */
package com.dz.business.theatre.refactor.component.filterComp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompThreeCardFilterBookAudioItemBinding
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.foundation.imageloader.loadCoverImage
import com.dz.foundation.imageloader.loadResourceImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class ThreeCardFilterBookAudioItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    UIConstraintComponent<TheatreCompThreeCardFilterBookAudioItemBinding, BookInfoVo>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun initData() {
        // empty
    }

    /**
     * This getter is evaluated on every read, so the placeholder follows the night mode in effect
     * when the cover loads.
     */
    private val defaultCover: Int
        get() {
            return if (ThemeHelper.ThemeMode.isNightMode()) R.drawable.bbase_ic_cover_default_dz_night_theme else R.drawable.bbase_ic_cover_default
        }

    override fun initListener() {
        registerClickAction(mViewBinding.root) { onDataClick() }
    }

    override fun initView() {
        mViewBinding.flCoverContainer.setRoundMode(1)
    }

    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        // Exposure is reported only when the cell becomes visible and only if an item is bound.
        if (isExpose) {
            mData?.let { TheatreManager.instance.reportExpose(it) }
        }
    }

    override fun onBindRecyclerViewItem(data: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        updateView(data)
    }

    private fun onDataClick() {
        mData?.let { bookInfo ->
            TheatreManager.instance.openBook(bookInfo)
        }
    }

    private fun updateBottomBar(bookVo: BookInfoVo) {
        // The icon is the listen drawable when contentType equals the audio value, and the reader
        // drawable otherwise.
        val isAudio = bookVo.contentType == TheatreManager.MultiCard.audio.value
        mViewBinding.ivPlay.loadResourceImage(if (isAudio) R.drawable.theatre_icon_listen else R.drawable.theatre_icon_reader)
        // The icon and the text share one rule: both are hidden when coverBottomTips is null or
        // blank.
        mViewBinding.ivPlay.visibility = if (!bookVo.coverBottomTips.isNullOrBlank()) VISIBLE else GONE
        mViewBinding.tvPlayCount.text = bookVo.coverBottomTips
        mViewBinding.tvPlayCount.visibility = if (!bookVo.coverBottomTips.isNullOrBlank()) VISIBLE else GONE
    }

    private fun updateTags(bookVo: BookInfoVo) {
        //最多展示2个类型
        val list = bookVo.bookTags?.take(2)
        // A null or empty tag list hides the row with INVISIBLE, which keeps its space so the card
        // heights stay aligned.
        if (list.isNullOrEmpty()) {
            mViewBinding.llTags.visibility = View.INVISIBLE
            return
        }
        mViewBinding.llTags.visibility = View.VISIBLE
        // tvTagTwo is reset first so that a one-tag book on a recycled cell does not keep the
        // previous item's second tag. For ["A", ""], tvTagOne shows A and tvTagTwo stays GONE.
        mViewBinding.tvTagTwo.visibility = View.GONE
        list.forEachIndexed { index, type ->
            if (index == 0) {
                mViewBinding.tvTagOne.visibility = if (type.isNotEmpty()) View.VISIBLE else View.GONE
                mViewBinding.tvTagOne.text = type
            } else {
                mViewBinding.tvTagTwo.visibility = if (type.isNotEmpty()) View.VISIBLE else View.GONE
                mViewBinding.tvTagTwo.text = type
            }
        }
    }

    private fun updateView(bookVo: BookInfoVo?) {
        // A null item returns without touching any view. Missing label fields fall back to
        // iconType 0 and colors -1. The cover is requested at 110 by 144, with the themed default
        // used both as placeholder and on error.
        bookVo?.apply {
            //绑定数据
            mViewBinding.tvBookName.text = bookName.orEmpty()
            //底部书籍信息
            updateBottomBar(this)
            //内容标签
            updateTags(this)
            //标签角标
            mViewBinding.label.bindData(iconType ?: 0, iconName.orEmpty(), iconColor ?: -1, iconFontColor ?: -1)
            //封面
            mViewBinding.ivCover.loadCoverImage(
                url = coverWap,
                defaultCover = defaultCover,
                errorCover = defaultCover,
                width = 110,
                height = 144
            )
        }
    }
}
