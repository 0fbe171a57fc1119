package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.theatre.data.ColumnDataVo
import com.dz.business.theatre.databinding.TheatreCompRankTopBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** The rank page's head cell: the rank's (column's) title. */
class RankTopComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompRankTopBinding, ColumnDataVo?>(context, attrs, defStyleAttr) {

    override fun onBindRecyclerViewItem(data: ColumnDataVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        mViewBinding.tvTitle.text = data?.columnTitle ?: ""
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
