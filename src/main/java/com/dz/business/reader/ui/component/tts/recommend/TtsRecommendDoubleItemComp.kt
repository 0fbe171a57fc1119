/*
 * Renders one recommended book from a BookInfoVo: cover, title, label badge, up to three tags and
 * an audio icon. Taps on the root layout and exposure callbacks pass the bound data to an optional
 * ActionListener. After layout, tags past the first are hidden if their text is cut off.
 */
package com.dz.business.reader.ui.component.tts.recommend

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.reader.R
import com.dz.business.reader.databinding.ReaderCompTtsRecommendDoubleItemBinding
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.widget.DzTextView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class TtsRecommendDoubleItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<ReaderCompTtsRecommendDoubleItemBinding, BookInfoVo>(context, attrs, defStyleAttr),
    ActionListenerOwner<TtsRecommendDoubleItemComp.ActionListener> {
    /**
     * Only the last line's ellipsis count is checked, and a view with no layout yet is left as is.
     */
    private fun hideIfEllipsized(tv: DzTextView) {
        if (tv.layout != null && tv.layout.getEllipsisCount(tv.lineCount - 1) > 0) {
            tv.visibility = GONE
        }
    }

    override fun initData() {}

    override fun initView() {}

    /**
     * While this is null, clicks and exposure reach no one.
     */
    override var mActionListener: ActionListener? = null
    override fun initListener() {
        registerClickAction(mViewBinding.rootLayout) {
            mActionListener?.onItemClick(mData)
        }
    }

    override fun onExpose(expose: Boolean) {
        super.onExpose(expose)
        // Reports the bound item on every call, after the base handling.
        mActionListener?.onExposeItem(mData)
    }
    override fun bindData(item: BookInfoVo?) {
        super.bindData(item)
        // A null item stops here after the base call, so the views keep their previous content.
        val item = item ?: return
        mViewBinding.ivCover.loadImage(
            item.coverWap, placeHolder = R.drawable.bbase_ic_cover_default, error = R.drawable.bbase_ic_cover_default
        )
        mViewBinding.tvTitle.text = item.bookName.orEmpty()
        // Missing badge fields fall back to type 0, an empty name and -1L for both colors.
        mViewBinding.label.bindData(
            item.iconType ?: 0, item.iconName.orEmpty(), (item.iconColor ?: -1L), (item.iconFontColor ?: -1L)
        )

        // Blank tags are dropped before three are taken, e.g. ["", "A", "B", " ", "C", "D"] gives
        // [A, B, C].
        val filteredTags = item.tagList?.filter { it.isNotBlank() }?.take(3).orEmpty()
        val tagViews =
            listOf(mViewBinding.tvTagOne, mViewBinding.tvTagTwo, mViewBinding.tvTagThree)
        tagViews.forEachIndexed { idx, tv ->
            val tagValue = filteredTags.getOrNull(idx)
            if (tagValue != null) {
                tv.text = tagValue
                tv.visibility = VISIBLE
            } else {
                tv.visibility = GONE
            }
        }
        mViewBinding.llTags.visibility = if (filteredTags.isEmpty()) GONE else VISIBLE
        // check and hide ellipsized tags except the first one
        tagViews.filterIndexed { idx, _ -> idx < filteredTags.size }
            .reversed()
            .forEach { tv ->
                if (tv != mViewBinding.tvTagOne) {
                    // Posting delays the check until the view has a layout; the first tag is never
                    // hidden, and later tags are queued last to first.
                    tv.post { hideIfEllipsized(tv) }
                }
            }
        // A null isAudio counts as false.
        mViewBinding.icAudio.visibility = if (mData?.isAudio == true) VISIBLE else GONE
    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onExposeItem(bookInfo: BookInfoVo?)

        fun onItemClick(bookInfo: BookInfoVo?)
    }
}
