/*
 * Header row for a market single page, bound from a ColumnDataItem as a RecyclerView item. It
 * always shows the column title. A "more" tip appears when moreTips is not blank. When
 * moreActionType is 2, it also gets an icon, and tapping the row opens a dialog showing the tip
 * and moreActionContent.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.BBaseMR
import com.dz.business.theatre.databinding.TheatreCompMarketSinglePageHeaderBinding
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * @Description: 市场单页运营位 组件
 */
class MarketSinglePageHeaderComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompMarketSinglePageHeaderBinding, ColumnDataItem?>(
    context,
    attrs,
    defStyleAttr
) {


    override fun onBindRecyclerViewItem(data: ColumnDataItem?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // Null data leaves every view as it was last bound.
        data ?: return
        // A null title becomes an empty string, so a reused view never shows a stale title.
        mViewBinding.tvColumnTitle.text = data.columnTitle ?: ""
        val tips = data.moreTips
        val actionType = data.moreActionType
        val content = data.moreActionContent
        // Blank tips always hide the tip, whatever the action type; only action type 2 with text
        // makes the row tappable.
        if (!tips.isNullOrBlank() && actionType == 2) {
            mViewBinding.tvMoreTips.text = tips
            mViewBinding.tvMoreTips.visibility = VISIBLE
            mViewBinding.ivMoreTipsIcon.visibility = VISIBLE
            mViewBinding.root.setOnClickListener {
                // The lambda captures the tips and content read at bind time, so the dialog shows
                // this item's values.
                BBaseMR.getInstance().flutterDialog().apply {
                    setTitle(tips)
                    setContent(content)
                    setShowClose(true)
                    setBarrierDismissible(true)
                    setMode(1)
                }.start()
            }
        } else if (!tips.isNullOrBlank()) {
            mViewBinding.tvMoreTips.text = tips
            mViewBinding.tvMoreTips.visibility = VISIBLE
            mViewBinding.ivMoreTipsIcon.visibility = GONE
            // The listener is cleared in both other branches because a reused view bound earlier
            // with action type 2 would otherwise still open that item's dialog.
            mViewBinding.root.setOnClickListener(null)
        } else {
            mViewBinding.tvMoreTips.visibility = GONE
            mViewBinding.ivMoreTipsIcon.visibility = GONE
            mViewBinding.root.setOnClickListener(null)
        }
    }

    override fun initView() {
    }

    override fun initListener() {

    }

    override fun initData() {

    }


}
