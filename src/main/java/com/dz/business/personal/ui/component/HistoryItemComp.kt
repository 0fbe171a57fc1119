/*
 * A history row bound straight to a HistoryEntity. Tapping the row opens the video detail page
 * through DetailMR, starting at the entry's current chapter. Tapping the follow area asks the
 * listener to add or cancel, choosing by the entity's add_to_shelf. addFavoriteSuccess and
 * deleteFavoriteSuccess only redraw the follow area and leave add_to_shelf unchanged, so the next
 * tap still follows whatever value the entity holds.
 */
package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.detail.DetailMR
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalHistoryItemCompBinding
import com.dz.business.repository.entity.HistoryEntity
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class HistoryItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<PersonalHistoryItemCompBinding, HistoryEntity>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<HistoryItemComp.HistoryItemActionListener> {

    override var mActionListener: HistoryItemActionListener? = null

    /**
     * 展示已追
     */
    private fun showFavorite() {
        mViewBinding.ivFavorite.setImageResource(R.drawable.personal_ic_favorite)
        mViewBinding.tvFavorite.text = context.getString(R.string.personal_played)
        mViewBinding.tvFavorite.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.common_FF929AA1
            )
        )
    }

    /**
     * 展示未追
     */
    private fun showNotFavorite() {
        mViewBinding.ivFavorite.setImageResource(R.drawable.personal_ic_not_favorite)
        mViewBinding.tvFavorite.text = context.getString(R.string.personal_binge_watching)
        mViewBinding.tvFavorite.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.common_FF5E6267
            )
        )
    }

    fun addFavoriteSuccess() {
        showFavorite()
    }

    fun deleteFavoriteSuccess() {
        showNotFavorite()
    }

    override fun initView() {
    }

    override fun initListener() {
        registerClickAction(this) {
            LogUtil.d("HistoryItemCompTag", "点击 omap是否是null==${mData?.omap == "null"}")
            val info: StrategyInfo
            // An empty or null omap, or the literal text "null", gives an empty StrategyInfo. Any
            // other value is parsed as JSON. In both cases the three fields below then overwrite
            // what the strategy carried.
            if (mData?.omap.isNullOrEmpty() || mData?.omap == "null") {
                info = StrategyInfo()
            } else {
                info = GsonUtils.fromJson(mData?.omap, StrategyInfo::class.java)
            }
            info.scene = "grzx"
            info.originName = "个人中心"
            info.channelName = "观看历史"
            // videoList() may return null, and then no page is started.
            DetailMR.get().videoList()?.apply {
                bookId = mData?.bid
                chapterId = mData?.cur_cid
                origin = "grzx"
                originName = "个人中心"
                channelId = "gkls"
                channelName = "观看历史"
                cOmap = info
                backToRecommend = false
                firstTierPlaySource = "我的"
                secondTierPlaySource = "我的-历史记录"
                thirdTierPlaySource = "我的-历史记录"
            }?.start()
        }

        registerClickAction(mViewBinding.llFavorite) {
            // With no bound data the check is false, so onAddFavorite is called with null.
            if (mData?.add_to_shelf == true) {
                mActionListener?.onCancelFavorite(mData)
            } else {
                mActionListener?.onAddFavorite(mData)
            }
        }
    }

    override fun initData() {

    }

    override fun bindData(data: HistoryEntity?) {
        super.bindData(data)
        // The new data is read back through mData after super.bindData. A null bind leaves the
        // views showing the previous entry.
        mData?.let {
            mViewBinding.ivCover.loadImage(
                it.coverurl,
                DensityUtil.dp2px(4),
                R.drawable.bbase_ic_cover_default,
                R.drawable.bbase_ic_cover_default,
                width = 74,
                height = 105,
            )
            mViewBinding.tvBookName.text = it.book_name
            val format: String = context.getString(R.string.personal_unlocked)
            // cur_index is filled into the personal_unlocked format string.
            mViewBinding.tvCharacterHistory.text = String.format(format, it.cur_index)
            if (it.add_to_shelf == true) {
                showFavorite()
            } else {
                showNotFavorite()
            }
        }
    }

    /**
     * Both callbacks can receive null when the row has no data.
     */
    interface HistoryItemActionListener : ActionListener {
        fun onCancelFavorite(entity: HistoryEntity?)
        fun onAddFavorite(entity: HistoryEntity?)
    }

}
