/*
 * Renders a ranking card whose nested recycler view holds one row per ChartItem. Binding a list
 * rebuilds the whole cell list: each chart gets a MusicRankingMultiColumnCardListItemComp cell
 * followed by an 8dp spacer, and a final 2dp spacer closes the list. Font size is registered at
 * init and refreshed on every recycler bind. Exposure is handed to RecyclerExposeHelper.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.component.SpaceComp
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnCardBinding
import com.dz.business.music.network.bean.ChartItem
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class MusicRankingMultiColumnCardComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UIConstraintComponent<MusicCompMusicRankingMultiColumnCardBinding, List<ChartItem>>(
    context, attrs, defStyleAttr
), ActionListenerOwner<MusicRankingMultiColumnCardComp.CardActionListener> {

    override var mActionListener: CardActionListener? = null

    override fun initView() {
        LogUtil.logInfo("MusicRankingMultiColumnCardComp","MusicRankingMultiColumnCardComp init view")
        FontSizeHelper.register(this)
    }

    /**
     * For n charts the cell count is 2n+1. For example, 3 charts give 3 rows, 3 spacers of 8dp and
     * the trailing 2dp spacer, 7 cells in all. A null or empty list still yields the single 2dp
     * spacer.
     */
    override fun bindData(data: List<ChartItem>?) {
        super.bindData(data)
        val mCells = ArrayList<RecyclerCell2<Any>>()
        data?.forEachIndexed { index, item ->
            mCells.add(RecyclerCell2<Any>().apply {
                setComponent(MusicRankingMultiColumnCardListItemComp::class.java)
                setData(item)
            })
            //分割线
            RecyclerCell2<Any>().apply {
                setComponent(SpaceComp::class.java)
                // dip2px converts 8dp to pixels for the current screen density, so the gap scales
                // with the device.
                val space = ScreenUtil.dip2px(this@MusicRankingMultiColumnCardComp.context, 8)
                setData(SpaceComp.SpaceData(space, -1))
                mCells.add(this)
            }

        }
        // Added after the loop, so the list ends with the last row's 8dp spacer followed by this
        // 2dp one.
        RecyclerCell2<Any>().apply {
            setComponent(SpaceComp::class.java)
            val space = ScreenUtil.dip2px(this@MusicRankingMultiColumnCardComp.context, 2)
            setData(SpaceComp.SpaceData(space, -1))
            mCells.add(this)
        }
        // Existing cells are removed first, so rebinding replaces the previous list's rows instead
        // of appending to them.
        mViewBinding.recyclerView.removeAllCells()
        mViewBinding.recyclerView.addCells(mCells)
    }

    /**
     * Reapplies the current font step each time the card is bound as a recycler item.
     */
    override fun onBindRecyclerViewItem(data: List<ChartItem>?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        FontSizeHelper.refresh(this)
    }

    override fun decideExposeView() = RecyclerExposeHelper.decideExposeView(this)

    override fun getNestRecyclerView(itemView: View) =
        RecyclerExposeHelper.getNestRecyclerView(this, itemView)

    override fun getRecyclerCell() = RecyclerExposeHelper.getRecyclerCell(this)

    override fun getRecyclerView() = RecyclerExposeHelper.getRecyclerView(this)

    override fun getRecyclerViewItemPosition() =
        RecyclerExposeHelper.getRecyclerViewItemPosition(this)

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun nestExpose(recyclerView: DzRecyclerView?) =
        RecyclerExposeHelper.nestExpose(this, recyclerView)

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        itemView: View
    ): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, itemView)
    }

    /**
     * Unlike the row item, this override does not call super and hands exposure straight to
     * RecyclerExposeHelper.
     */
    override fun onExpose(isExpose: Boolean) {
        RecyclerExposeHelper.onExpose(this, isExpose)
    }

    /**
     * Returning true opts the card into skin theme handling.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }

    /**
     * Declares no callbacks of its own and only gives the card an ActionListener type for
     * ActionListenerOwner.
     */
    interface CardActionListener: ActionListener
}
