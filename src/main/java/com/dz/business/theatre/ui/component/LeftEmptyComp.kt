/*
 * Blank spacer item for a RecyclerView list. It binds no data and has no listeners. Its only
 * effect is a fixed-width gap that spans the parent's full height.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompLeftEmptyBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 左侧留白
 */
class LeftEmptyComp  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompLeftEmptyBinding, Any>(context, attrs, defStyleAttr!!){

    override fun onCreateRecyclerViewItem(parent: DzRecyclerView?, itemView: View?): RecyclerView.LayoutParams {
        // Width is DensityUtil.d(16) and height matches the parent. These are the params returned
        // for the item.
        return RecyclerView.LayoutParams(DensityUtil.d(16), RecyclerView.LayoutParams.MATCH_PARENT)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener(){

    }


}
