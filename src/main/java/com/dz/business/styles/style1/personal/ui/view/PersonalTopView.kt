/*
 * Hosts the personal menu binding inside a constraint component and hands every list-exposure duty
 * to RecyclerExposeHelper. It works this way whenever it is placed in a DzRecyclerView. The
 * component adds no behaviour of its own beyond that delegation.
 */
package com.dz.business.styles.style1.personal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.styles.style1.databinding.PersonalStyle1MenuViewBinding
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class PersonalTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalStyle1MenuViewBinding, Any>(context, attrs, defStyleAttr) {
    /**
     * Each override from here to decideExposeView calls the same-named RecyclerExposeHelper
     * function with this view as the first argument and returns its result unchanged. Any change
     * to how this view is found, positioned or exposed therefore happens in the helper.
     */
    override fun getRecyclerView(): DzRecyclerView {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun onExpose(fromScrollState: Boolean) {
        RecyclerExposeHelper.onExpose(this, fromScrollState)
    }

    override fun getNestRecyclerView(rootView: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, rootView)
    }

    override fun nestExpose(recyclerView: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, recyclerView)
    }

    override fun onCreateRecyclerViewItem(
        rv: DzRecyclerView,
        itemView: View
    ): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, rv, itemView)
    }

    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    /**
     * These three setup hooks are empty, so this view binds no data, registers no listeners and
     * builds no views of its own here.
     */
    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
