/*
 * Renders one card in the personal-center browsing history list, which merges three record kinds
 * (history, novel and audio) into a cover, title, progress line, update count and corner label.
 * bindData fills the views by record type and then shows or hides the selection overlay from the
 * bean's editing flag. Click and long-click handlers flip the bean's isChecked and report to
 * mActionListener; the owning list drives edit mode through the beans. onBindRecyclerViewItem
 * caches the adapter position, which onExpose later sends in tracking events, deduplicated per
 * RecyclerView by bid and page name.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.utils.ViewExposeUtil
import com.dz.business.bcommon.utils.BookHiveTrackUtil
import com.dz.business.bcommon.utils.BookIdentity
import com.dz.business.bcommon.utils.BookTrackHelper
import com.dz.business.bcommon.utils.TrackParams
import com.dz.business.personal.R
import com.dz.business.personal.data.BookRecord
import com.dz.business.personal.data.PersonalListEditBean
import com.dz.business.personal.databinding.PersonalHistoryMergedItemBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

/**
 * Used as a RecyclerView item; the generic bean carries the record plus editing, checked and
 * pageName state that this view reads and mutates.
 */
class HistoryMergedItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalHistoryMergedItemBinding, PersonalListEditBean<BookRecord>>(
    context,
    attrs,
    defStyleAttr
),
    ActionListenerOwner<HistoryActionListener<PersonalListEditBean<BookRecord>>> {

    /**
     * Receives item click, check change and edit start callbacks; every call is null-safe, so an
     * unset listener just drops the events.
     */
    override var mActionListener: HistoryActionListener<PersonalListEditBean<BookRecord>>? = null

    /**
     * Written by onBindRecyclerViewItem and read only by onExpose as the reported position; it
     * stays 0 until the first bind.
     */
    private var mItemPosition = 0

    /**
     * Reads isChecked from the current bean, so it must run after mData is set; a null bean shows
     * the unselected icon.
     */
    private fun refreshCheckState() {
        mViewBinding.ivSelect.setImageResource(
            if (mData?.isChecked == true) R.drawable.personal_ic_book_selected
            else R.drawable.personal_ic_book_unselected
        )
    }

    /**
     * 更新编辑模式显示状态
     * @param editing 是否处于编辑模式
     */
    private fun refreshEditState(editing: Boolean) {
        mViewBinding.groupEdit.visibility = if (editing) View.VISIBLE else View.GONE
        // The check icon is refreshed only while the overlay is visible; entering edit mode on a
        // later bind refreshes it then.
        if (editing) refreshCheckState()
    }

    /**
     * Evaluated at each call, so the placeholder follows the theme active at bind time.
     */
    private fun getDefaultCover(): Int {
        return if (ThemeHelper.isNightTheme()) {
            R.drawable.bbase_ic_cover_default_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_default
        }
    }

    override fun initData() {}

    override fun bindData(bean: PersonalListEditBean<BookRecord>?) {
        super.bindData(bean)

        // Cleared on every bind because recycled views may still carry the previous state.
        mViewBinding.ivTags.visibility = GONE
        
        val data = bean?.data

        // A null or unmatched record falls into the empty branch, leaving the name, progress and
        // cover from the previous binding in place.
        when (data) {
            is BookRecord.HistoryRecord -> {
                mViewBinding.tvName.text = data.historyEntity.book_name
                // The history index is shown as stored, while the novel and audio branches add 1;
                // cur_index 4 shows 4 here but chapter 5 for a novel.
                mViewBinding.tvRecord.text = String.format("观看至%d集", data.historyEntity.cur_index)
                mViewBinding.tvRecord.visibility = View.VISIBLE
                mViewBinding.tvUpdateNum.visibility = View.VISIBLE
                // The finished form is picked by comparing the status text exactly; any other
                // value, including null, gives the update-to form.
                val text = if (data.historyEntity.finish_status_cn == "已完结") {
                    "全${data.historyEntity.update_num}集"
                } else {
                    String.format("更新至%d集", data.historyEntity.update_num)
                }
                mViewBinding.tvUpdateNum.text = text

                // ext2 takes priority over the bid prefix; a bid starting with 1, 3 or 4 maps to a
                // fixed label, and anything else yields null, which hides the corner.
                val historyCornerText = when {
                    !data.historyEntity.ext2.isNullOrEmpty() -> data.historyEntity.ext2
                    data.historyEntity.bid.startsWith("1") -> "小说"
                    data.historyEntity.bid.startsWith("3") -> "有声书"
                    data.historyEntity.bid.startsWith("4") -> "短剧"
                    else -> null
                }

                if (historyCornerText != null) {
                    mViewBinding.tvCorner.text = historyCornerText
                    mViewBinding.tvCorner.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvCorner.visibility = View.GONE
                }

                // The theme-based default cover is passed for both drawable arguments; the 106 by
                // 152 size matches the container that initView sizes in dp.
                mViewBinding.ivBook.loadImage(
                    data.historyEntity.coverurl,
                    getDefaultCover(),
                    getDefaultCover(),
                    width = 106,
                    height = 152
                )
            }
            is BookRecord.NovelRecord -> {
                mViewBinding.tvName.text = data.novelEntity.book_name
                mViewBinding.tvRecord.text = String.format("阅读至%d章", data.novelEntity.cur_index + 1)
                mViewBinding.tvRecord.visibility = View.VISIBLE
                mViewBinding.tvUpdateNum.visibility = View.VISIBLE
                
                // A null chapter total becomes 0, so an unfinished novel with no total reads as
                // updated to chapter 0.
                val totalNum = data.novelEntity.total_chapter_num ?: 0
                // Only status 1 produces the full-count form; every other status shows the
                // update-to form.
                val text = if (data.novelEntity.status == 1) {
                    "全${totalNum}章"
                } else {
                    String.format("更新至%d章", totalNum)
                }
                mViewBinding.tvUpdateNum.text = text

                val novelCornerText = when {
                    !data.novelEntity.ext2.isNullOrEmpty() -> data.novelEntity.ext2
                    data.novelEntity.bid.startsWith("1") -> "小说"
                    data.novelEntity.bid.startsWith("3") -> "有声书"
                    data.novelEntity.bid.startsWith("4") -> "短剧"
                    else -> null
                }

                if (novelCornerText != null) {
                    mViewBinding.tvCorner.text = novelCornerText
                    mViewBinding.tvCorner.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvCorner.visibility = View.GONE
                }

                mViewBinding.ivBook.loadImage(
                    data.novelEntity.coverurl,
                    getDefaultCover(),
                    getDefaultCover(),
                    width = 106,
                    height = 152
                )
            }
            is BookRecord.AudioRecord -> {
                mViewBinding.tvName.text = data.audioEntity.book_name
                // 播放进度从0开始计数，负值按0处理
                val curIndex = if (data.audioEntity.cur_index < 0) 0 else data.audioEntity.cur_index
                mViewBinding.tvRecord.text = String.format("播放至%d集", curIndex + 1)
                mViewBinding.tvRecord.visibility = View.VISIBLE
                
                val totalNum = data.audioEntity.total_chapter_num ?: 0
                // Unlike the other branches, audio hides the update count when the total is
                // missing or 0.
                if (totalNum > 0) {
                    val text = if (data.audioEntity.status == 1) {
                        "全${totalNum}集"
                    } else {
                        String.format("更新至%d集", totalNum)
                    }
                    mViewBinding.tvUpdateNum.text = text
                    mViewBinding.tvUpdateNum.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvUpdateNum.visibility = View.GONE
                }

                val audioCornerText = when {
                    !data.audioEntity.ext2.isNullOrEmpty() -> data.audioEntity.ext2
                    data.audioEntity.bid.startsWith("1") -> "小说"
                    data.audioEntity.bid.startsWith("3") -> "有声书"
                    data.audioEntity.bid.startsWith("4") -> "短剧"
                    else -> null
                }

                if (audioCornerText != null) {
                    mViewBinding.tvCorner.text = audioCornerText
                    mViewBinding.tvCorner.visibility = View.VISIBLE
                } else {
                    mViewBinding.tvCorner.visibility = View.GONE
                }

                mViewBinding.ivBook.loadImage(
                    data.audioEntity.coverurl,
                    getDefaultCover(),
                    getDefaultCover(),
                    width = 106,
                    height = 152
                )
            }
            else -> {}
        }

        // 通过 bean 的编辑状态决定是否显示选择按钮
        refreshEditState(bean != null && bean.isEditing)
    }

    override fun initListener() {
        // Clicks on a bound null bean are ignored; edit mode decides whether the tap toggles
        // selection or opens the item.
        registerClickAction(mViewBinding.root) {
            val currentData = mData
            if (currentData != null) {
                if (currentData.isEditing) {
                    // 编辑模式下，点击切换选中状态
                    currentData.isChecked = !currentData.isChecked
                    // The icon is updated before the callback so the view already reflects the new
                    // state when the listener reacts.
                    refreshCheckState()
                    mActionListener?.onCheckChanged(currentData, currentData.isChecked)
                } else {
                    // 非编辑模式下，回调点击事件
                    mActionListener?.onItemClick(currentData)
                }
            }
        }
        
        // The long press triggers edit mode only once: it is ignored while the item is already
        // editing.
        mViewBinding.root.setOnLongClickListener {
            // 长按进入编辑模式并自动选中
            val currentData = mData
            if (currentData != null && !currentData.isEditing) {
                mActionListener?.onEditStart(currentData)
                // The flag is set after onEditStart and no icon refresh happens here; the tick
                // appears when the item is rebound in edit mode.
                currentData.isChecked = true
            }
            // Returning true consumes the long press, so Android does not also deliver the click
            // action.
            true
        }
    }

    override fun onCreateRecyclerViewItem(
        rv: DzRecyclerView,
        item: View
    ): RecyclerView.LayoutParams {
        // The fixed 106dp width equals the cover width, so each card in the row is exactly one
        // cover wide.
        return RecyclerView.LayoutParams(ScreenUtil.dp(106), RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {
        // Registered once here; onBindRecyclerViewItem calls refresh on each bind to apply the
        // current font size.
        FontSizeHelper.register(this)

        val targetWidth = ScreenUtil.dp(106)
        val targetHeight = ScreenUtil.dp(152)

        val layoutParams = mViewBinding.ivBookContainer.layoutParams
        layoutParams.width = targetWidth
        layoutParams.height = targetHeight
        mViewBinding.ivBookContainer.layoutParams = layoutParams
        // Clips the cover to the container's outline, so the image follows the container's
        // background shape.
        mViewBinding.ivBookContainer.setClipToOutline(true)
    }

    override fun onBindRecyclerViewItem(bean: PersonalListEditBean<BookRecord>?, position: Int) {
        super.onBindRecyclerViewItem(bean, position)
        FontSizeHelper.refresh(this)
        // Stored after the super call, so onExpose reports the position from the most recent bind.
        mItemPosition = position
    }

    /**
     * Exposure is skipped without an attached RecyclerView or record; the key combines bid and
     * page, for example bid 1001 with no pageName gives 1001_全部.
     */
    override fun onExpose(isNest: Boolean) {
        val rv = getRecyclerView() ?: return
        val data = mData?.data ?: return
        val pageName = mData?.pageName ?: "全部"
        // Only the history bid is null-checked and becomes an empty string; the novel and audio
        // bids are used as they are.
        val bid = when (data) {
            is BookRecord.HistoryRecord -> data.historyEntity.bid ?: ""
            is BookRecord.NovelRecord -> data.novelEntity.bid
            is BookRecord.AudioRecord -> data.audioEntity.bid
        }
        val exposeKey = "${bid}_${pageName}"
        val isFirst = ViewExposeUtil.isFirstExpose(rv, exposeKey)
        LogUtil.logDebug("检查ui", "HistoryMergedItemComp.onExpose bid=$bid pos=$mItemPosition isFirst=$isFirst page=$pageName rv=${rv.hashCode()}")
        // A key already seen for this RecyclerView stops here, so scrolling a card back into view
        // sends no duplicate events.
        if (isFirst == false) return

        // Each event type gets the page name in its third-party field, so the same book is tracked
        // separately per tab.
        val thirdParty = "浏览记录-$pageName"
        when (data) {
            is BookRecord.HistoryRecord -> {
                LogUtil.logDebug(TAG, "Drama 卡片曝光 bid=${data.historyEntity.bid}, pos=$mItemPosition, third=$thirdParty")
                DzTrackEvents.instance()
                    .bookView()
                    .bookId(data.historyEntity.bid)
                    .bookName(data.historyEntity.book_name)
                    .position(mItemPosition)
                    .module("我的")
                    .moduleName("我的-浏览记录")
                    .thirdParty(thirdParty)
                    .track()
            }

            is BookRecord.NovelRecord -> {
                LogUtil.logDebug(TAG, "Novel 卡片曝光 bid=${data.novelEntity.bid}, pos=$mItemPosition, third=$thirdParty")
                // Novel exposures also send a hive tracking record with a fixed personal-center
                // origin and channel node.
                val omapNode = OmapNode().apply {
                    origin = "grzx"
                    originName = "个人中心"
                    channelId = "gkls"
                    channelName = "观看历史"
                }
                val bookIdentity = BookIdentity(data.novelEntity.bid, data.novelEntity.book_name ?: "")
                // Only the book identity and node are supplied; every other argument is passed as
                // zero or an empty string.
                val trackParams = TrackParams(bookIdentity, omapNode, 0, 0, "", "", 0, "", "", "")
                BookHiveTrackUtil.track(trackParams)

                DzTrackEvents.instance()
                    .bookView()
                    .bookId(data.novelEntity.bid)
                    .bookName(data.novelEntity.book_name)
                    .position(mItemPosition)
                    .module("我的")
                    .moduleName("我的-浏览记录")
                    .thirdParty(thirdParty)
                    .track()
            }

            is BookRecord.AudioRecord -> {
                LogUtil.logDebug(TAG, "Audio 卡片曝光 bid=${data.audioEntity.bid}, pos=$mItemPosition, third=$thirdParty")
                // Audio uses BookTrackHelper with the same origin and channel values as the novel
                // branch, and a null name is sent as empty.
                BookTrackHelper.track(data.audioEntity.bid, data.audioEntity.book_name ?: "", OmapNode().apply {
                    origin = "grzx"
                    originName = "个人中心"
                    channelId = "gkls"
                    channelName = "观看历史"
                })
                DzTrackEvents.instance()
                    .bookView()
                    .bookId(data.audioEntity.bid)
                    .bookName(data.audioEntity.book_name)
                    .position(mItemPosition)
                    .module("我的")
                    .moduleName("我的-浏览记录")
                    .thirdParty(thirdParty)
                    .track()
            }
        }
    }

    /**
     * Opts the item into skin theme switching; the default cover choice also depends on the night
     * theme.
     */
    override fun supportSkinTheme(): Boolean = true

    companion object {
        /**
         * Shared log tag for the exposure messages; the first check log uses its own tag.
         */
        private const val TAG = "个人中心日志"
    }
}
