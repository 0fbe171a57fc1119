/*
 * Gives a DzRecyclerView a fixed-width, content-free item whose Int data type is never used. No
 * views, data or listeners are set up, so the item only adds an 8 dp gap of full height.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.databinding.TheatreCompEmptyBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class PlaylistEmptyWidthComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompEmptyBinding, Int>(
    context, attrs, defStyleAttr!!
) {
    override fun initData() {}

    override fun initListener() {

    }

    override fun initView() {

    }

    override fun onCreateRecyclerViewItem(
        parentView: DzRecyclerView?,
        itemView: View?,
    ): RecyclerView.LayoutParams {
        // The width is always 8 dp, whatever data is bound, and the height matches the parent.
        return RecyclerView.LayoutParams(
            DensityUtil.dp2px(8),
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
