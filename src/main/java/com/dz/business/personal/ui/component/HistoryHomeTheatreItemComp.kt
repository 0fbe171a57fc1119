/*
 * A row view for one watch-history entry that shows the cover, name and progress, plus either a
 * follow toggle or, in edit mode, a selection mark. bindData has to call super.bindData before
 * anything reads mData, because both click handlers and onExpose take the item from mData rather
 * than from a parameter. Taps on the row and on the follow area are handed to
 * HomeTheatreActionListener together with the bound item. Exposure sends two tracking events once
 * the item is inside a RecyclerView and ViewExposeUtil allows its bid.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.ViewExposeUtil
import com.dz.business.personal.R
import com.dz.business.personal.data.HistoryTheatreItem
import com.dz.business.personal.databinding.PersonalHistoryHomeTheatreItemBinding
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import org.json.JSONObject

class HistoryHomeTheatreItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalHistoryHomeTheatreItemBinding, HistoryTheatreItem>(
    context,
    attrs,
    defStyleAttr
),
    ActionListenerOwner<HistoryHomeTheatreItemComp.HomeTheatreActionListener> {

    override var mActionListener: HomeTheatreActionListener? = null

    override fun supportSkinTheme(): Boolean = false

    override fun initListener() {
        // The item is passed to the listener only while data is bound. With no data, or no
        // listener set, a tap does nothing.
        registerClickAction(mViewBinding.root) {
            mData?.let { mActionListener?.onItemClick(it) }
        }
        registerClickAction(mViewBinding.layoutFavorite) {
            mData?.let { mActionListener?.onFavoriteClick(it) }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Both clickable views are handed to SensorTracker.ignoreView. This row's view events are
        // sent explicitly from onExpose instead.
        SensorTracker.ignoreView(mViewBinding.root)
        SensorTracker.ignoreView(mViewBinding.layoutFavorite)
    }

    override fun onExpose(expose: Boolean) {
        // The base handling runs first so it still happens when one of the early returns below is
        // taken.
        super.onExpose(expose)

        val item = mData ?: return
        val recyclerView = getRecyclerView() ?: return
        // ViewExposeUtil decides per bid whether this exposure is reported. The row also returns
        // here when it is not attached under a RecyclerView.
        if (ViewExposeUtil.canExpose(recyclerView, item.entity.bid)
            .not()
        ) return

        trackSensorBookView(item)
        trackHiveExposure(item)
    }

    override fun bindData(data: HistoryTheatreItem?) {
        // The old cover URL is read before super.bindData replaces mData, so the image reloads
        // only when the URL really changes. On the first bind it is null, so the cover loads
        // unless the new URL is also null.
        val originCoverUrl = mData?.entity?.coverurl
        super.bindData(data)
        data ?: return
        val entity = data.entity

        if (originCoverUrl != entity.coverurl) {
            with(mViewBinding.ivCover) {
                loadImage(
                    entity.coverurl,
                    DensityUtil.dp2px(4),
                    defaultCover,
                    defaultCover,
                    width = 74,
                    height = 106,
                )
            }
        }

        mViewBinding.tvName.text = entity.book_name.orEmpty()
        mViewBinding.tvProgress.text = "观看至${entity.cur_index}集"

        bindEditState(data)
        // A null add_to_shelf counts as not followed.
        bindFavoriteState(entity.add_to_shelf == true)
    }

    private fun bindEditState(data: HistoryTheatreItem) {
        // Edit mode and the follow area exclude each other. When editing, the selection mark shows
        // and the follow area is gone, so onFavoriteClick cannot be reached.
        mViewBinding.ivSelected.visibility = if (data.isEditing()) View.VISIBLE else View.GONE
        mViewBinding.layoutFavorite.visibility = if (data.isEditing()) View.GONE else View.VISIBLE
        mViewBinding.ivSelected.setImageResource(
            if (data.isSelected()) {
                R.drawable.personal_history_ic_selected
            } else {
                R.drawable.personal_history_ic_unselected
            }
        )
    }

    /**
     * Icon, label and text colour are all switched from the same flag, so the three always agree.
     */
    private fun bindFavoriteState(add: Boolean) {
        mViewBinding.ivFavorite.setImageResource(
            if (add) {
                R.drawable.personal_ic_favorite
            } else {
                R.drawable.personal_ic_not_favorite
            }
        )
        mViewBinding.tvFavorite.text = context.getString(
            if (add) {
                R.string.personal_history_home_followed
            } else {
                R.string.personal_history_home_follow
            }
        )
        val colorId = if (add) {
            R.color.common_FF929AA1_keep
        } else {
            R.color.common_FF5E6267_keep
        }
        mViewBinding.tvFavorite.setTextColor(getColor(colorId))
    }

    private fun trackHiveExposure(item: HistoryTheatreItem) {
        val entity = item.entity
        DzTrackEvents
            .adClose()
            .hiveExposure()
            .omapNode(
                OmapNode().apply {
                    origin = "grzx"
                    originName = "个人中心"
                    playletId = entity.bid
                    playlet_id = entity.bid
                    playletName = entity.book_name.orEmpty()
                    channelId = "gkls"
                    channelName = "观看历史"
                    columnName = "观看历史"
                    contentId = entity.bid
                    contentName = entity.book_name.orEmpty()
                    // The item's list index is reported as the content position, and the same
                    // value goes into BookIndex in the other event.
                    contentPos = item.index
                }
            )
            .track()
    }

    private fun trackSensorBookView(item: HistoryTheatreItem) {
        val entity = item.entity
        val property = JSONObject().apply {
            put("Origin", "个人中心")
            put("origin_name", "grzx")
            put("BookID", entity.bid)
            put("BookName", entity.book_name ?: JSONObject.NULL)
            put("ChaptersID", entity.cur_cid ?: JSONObject.NULL)
            put("ChaptersName", "第${entity.cur_index}集")
            put("BookIndex", item.index)
            // These recommendation fields are fixed values for history rows.
            put("playletPosition", -1)
            put("recPageNum", -1)
            put("isRecPlaylet", false)
            put("\$title", "观看历史")
        }

        PageTracker.trackEvent("BookView", property)
    }

    private val defaultCover get() = R.drawable.bbase_ic_cover_default

    /**
     * Callbacks receive the non-null item bound at tap time.
     */
    interface HomeTheatreActionListener : ActionListener {
        fun onItemClick(item: HistoryTheatreItem)
        fun onFavoriteClick(item: HistoryTheatreItem)
    }

    companion object {
        private const val TAG = "HistoryHomeTheatreItemComp"
        private const val TRACK_TAG = "TRACK_LOG"
    }
}
