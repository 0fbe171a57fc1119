/*
 * Renders one reading-history book row. bindData takes the entity inside the HistoryBookItem and
 * fills the cover, title, chapter progress and author, then lets the item's editing and selected
 * states choose between the selection icon and the continue-read label. A click on the row hands
 * the currently bound item to the ActionListener. The cover image is requested again only when the
 * bound url differs from the previous one.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet

import com.dz.business.personal.R
import com.dz.business.personal.data.HistoryBookItem
import com.dz.business.personal.databinding.PersonalHistoryHomeBookItemBinding
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class HistoryHomeBookItemComp @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalHistoryHomeBookItemBinding, HistoryBookItem>(
    context,
    attr,
    defStyleAttr
), ActionListenerOwner<HistoryHomeBookItemComp.ActionListener> {
    override var mActionListener: ActionListener? = null

    override fun initData() {
    }

    override fun initView() {
        //埋点忽略点击
        SensorTracker.ignoreView(mViewBinding.root)
        SensorTracker.ignoreView(mViewBinding.tvContinueRead)

    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onBookClick(item: HistoryBookItem)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.root) {
            // mData is null until the first bindData, so a click before binding does nothing.
            mData?.let { item ->
                mActionListener?.onBookClick(item)
            }
        }
    }

    override fun bindData(item: HistoryBookItem?) {
        // Read before super.bindData replaces mData; afterwards mData is the new item and the
        // comparison would always match.
        val oldCover = mData?.entity?.coverurl
        super<UIConstraintComponent>.bindData(item)
        // For a null item the views keep whatever they showed before.
        item ?: return
        val entity = item.entity
        // A null or empty book_name hides the whole row, but the remaining fields below are still
        // set.
        mViewBinding.root.visibility =
            if (entity.book_name.isNullOrEmpty()) GONE else VISIBLE
        // Only reload the cover when its url changed
        if (oldCover != entity.coverurl) {
            mViewBinding.ivCover.loadRoundImg(
                coverurl = entity.coverurl,
                radius = DensityUtil.dp2px(4),
                error = getDefaultCover(),
                placeholder = getDefaultCover(),
                compressWidth = 74,
                compressHeight = 97
            )
        }
        mViewBinding.tvName.text = entity.book_name ?: ""
        // cur_index is shown plus one, e.g. cur_index 4 displays "阅读至5章".
        mViewBinding.tvProgress.text = "阅读至" + (entity.cur_index + 1) + "章"
        mViewBinding.tvAuthor.text = entity.author ?: ""
        bindSelection(item)
    }

    private fun bindSelection(item: HistoryBookItem) {
        // The icon and the continue-read label always take opposite visibilities: editing shows
        // the icon, otherwise the label.
        mViewBinding.ivSelected.visibility = if (item.isEditing()) VISIBLE else GONE
        mViewBinding.tvContinueRead.visibility = if (item.isEditing()) GONE else VISIBLE
        if (item.isSelected()) {
            mViewBinding.ivSelected.setImageResource(R.drawable.personal_history_ic_selected)
        } else {
            mViewBinding.ivSelected.setImageResource(R.drawable.personal_history_ic_unselected)
        }
    }

    private fun getDefaultCover(): Int {
        return R.drawable.bbase_ic_cover_default
    }

    override fun supportSkinTheme(): Boolean {
        return false
    }
}
