/*
 * Shows one novel search result as a card: cover, keyword-highlighted title and description,
 * score, a mark badge, a label and a "·"-joined tag line. The list adapter calls
 * onBindRecyclerViewItem, which fills every view from a SearchNovelVo. A click or an exposure
 * sends the bound mData to the FallItemActionListener, and a click is also reported through
 * SearchUtil. All recycler and exposure plumbing goes to RecyclerExposeHelper, with this cell
 * passed in. After binding, a posted check of the title's line count sets how many lines the
 * description gets.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.search.data.SearchNovelVo
import com.dz.business.search.R
import com.dz.business.search.databinding.SearchNovelResultFallItemBinding
import com.dz.business.search.util.SearchUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ViewUtils
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * defStyle is declared nullable but is unwrapped with !!, so callers must pass a non-null value or
 * leave the default of 0.
 */
class NovelSearchResultFallListItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int? = 0
) : UIConstraintComponent<SearchNovelResultFallItemBinding, SearchNovelVo>(
    context, attrs, defStyle!!
), ActionListenerOwner<NovelSearchResultFallListItem.FallItemActionListener> {
    /**
     * Passed to SearchUtil.reportClick as the title of each click report, next to screenNameTag as
     * the screen name.
     */
    private val titleTag = "搜索结果"
    private val screenNameTag = "搜索页"

    override fun initData() {}
    override fun initView() {}
    override fun initListener() {
        // Tracking is set up on the root before the click action is registered. The action
        // notifies the listener first, then reports with the book's id, name and search type. Each
        // is read null-safely, so an unbound cell still reports, with nulls.
        SearchUtil.setupClickTrack(mViewBinding.clRoot)
        registerClickAction(mViewBinding.clRoot) {
            mActionListener?.onItemClick(mData)
            SearchUtil.reportClick(
                it, screenNameTag, titleTag,
                null, mData?.bookId, mData?.bookName, mData?.searchType
            )
        }
    }

    /**
     * Only a true exposure is forwarded; a false one is ignored.
     */
    override fun onExpose(isExpose: Boolean) {
        if (isExpose) {
            mActionListener?.onItemExpose(mData)
        }
    }

    /**
     * Set by the owner. While it is null, exposures do nothing and clicks are still reported.
     */
    override var mActionListener: FallItemActionListener? = null

    /**
     * A getter rather than a stored value, so it is read again on each bind and follows the
     * current night-mode state.
     */
    private val defaultCover: Int
        get() {
            return if (ThemeHelper.isNightMode()) {
                R.drawable.bbase_ic_cover_default_dz_night_theme
            } else {
                R.drawable.bbase_ic_cover_default
            }
        }

    /**
     * With a null vo, only super is called and every view keeps the previous item's content.
     */
    override fun onBindRecyclerViewItem(vo: SearchNovelVo?, position: Int) {
        super.onBindRecyclerViewItem(vo, position)
        vo?.let {
            // The text is assigned only in the visible branch. A hidden badge keeps stale text,
            // which is harmless because it is GONE.
            mViewBinding.tvMark.visibility = if (it.mark.isNullOrEmpty()) View.GONE else  {
                mViewBinding.tvMark.text = it.mark
                View.VISIBLE
            }
            // The default cover is passed twice. The corner radius of 4dp is converted to pixels,
            // and a fixed 74 by 97 size is requested.
            mViewBinding.ivBook.loadImage(
                it.coverWap,
                ScreenUtil.dpToPx(context, 4),
                defaultCover, defaultCover,
                imageWidth = 74, imageHeight = 97
            )

            // Matches of the search keyword in the title are colored with common_FFE1442E; the
            // description and tag line use the same rule.
            mViewBinding.tvName.text =
                ViewUtils.highlightChars(
                    it.bookName,
                    it.keyword,
                    getColor(R.color.common_FFE1442E)
                )

            mViewBinding.tvScore.text = it.bookScore

            mViewBinding.tvDesc.text = ViewUtils.highlightChars(
                it.introduction,
                it.keyword,
                getColor(R.color.common_FFE1442E)
            )

            val sb = StringBuilder()
            // Only the first three tags are used; they, the status and the word count are joined
            // by "·". Tags A, B, C, D and word count W give "A·B·C·W", and D is dropped.
            it.tags?.forEachIndexed { index, s ->
                if (index < 3) {
                    if (sb.isNotEmpty()) {
                        sb.append("·")
                    }
                    sb.append(s)
                }
            }

            // Status and word count are appended only when non-null, and a separator is added only
            // if text already precedes. With no tags, status S and word count W, the result is
            // "S·W", with no leading dot.
            it.statusTips?.let { s ->
                if (sb.isNotEmpty()) {
                    sb.append("·")
                }
                sb.append(s)
            }
            it.totalWordSize?.let { s ->
                if (sb.isNotEmpty()) {
                    sb.append("·")
                }
                sb.append(s)
            }

            // The joined tag line is highlighted with the keyword too, so a keyword inside a tag
            // or status is colored.
            mViewBinding.tvTags.text = ViewUtils.highlightChars(
                sb.toString(),
                it.keyword,
                getColor(R.color.common_FFE1442E)
            )
            // Missing icon fields fall back to type 0, an empty name and -1 for both colors.
            mViewBinding.label.bindData(
                it.iconType ?: 0,
                it.iconName ?: "",
                it.iconColor ?: -1,
                it.iconFontColor ?: -1
            )
            LogUtil.logDebug("NovelSearchResultListItem", "tvDesc:${mViewBinding.tvDesc.text}")
            // Keep the description to one line when the title wraps to two lines
            mViewBinding.tvName.post(Runnable {
                // This runs after layout, so lineCount reflects the title just bound. Setting min
                // and max lines to the same value fixes the description's height. A 2-line title
                // gives 1 description line; a title of 1 line, or 3 or more lines, gives 2.
                if (mViewBinding.tvName.lineCount == 2) {
                    mViewBinding.tvDesc.maxLines = 1
                    mViewBinding.tvDesc.minLines = 1
                } else {
                    mViewBinding.tvDesc.maxLines = 2
                    mViewBinding.tvDesc.minLines = 2
                }
            })

        }
    }

    /**
     * Returning true opts this cell into the skin-theme handling.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }

    /**
     * This method and the six overrides after it only forward to RecyclerExposeHelper, passing
     * this cell, so exposure tracking behaves like any other cell that uses the helper.
     */
    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView, itemView: View
    ): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, itemView)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(nestRecyclerView: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, nestRecyclerView)
    }

    override fun getNestRecyclerView(itemView: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(
            this, itemView
        )
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    /**
     * Both callbacks get mData, which may be null when the cell has not been bound.
     */
    interface FallItemActionListener : ActionListener {
        fun onItemExpose(vo: SearchNovelVo?)
        fun onItemClick(vo: SearchNovelVo?)
    }
}
