/*
 * Provides the header view for the order record list. It carries no data (type Unit) and has
 * nothing to set up or bind. Each recycler and exposure hook except binding forwards to
 * RecyclerExposeHelper with this view, so the helper handles finding the enclosing list, the item
 * position and exposure.
 */
package com.dz.business.web.ui.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dz.business.web.databinding.WebWelfareMallOrderRecordHeaderBinding
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class WelfareMallOrderRecordHeaderComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<WebWelfareMallOrderRecordHeaderBinding, Unit>
    (context, attrs, defStyleAttr) {

    override fun getRecyclerView() = RecyclerExposeHelper.getRecyclerView(this)
    override fun getRecyclerViewItemPosition() = RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    override fun getNestRecyclerView(v: View) = RecyclerExposeHelper.getNestRecyclerView(this, v)
    override fun getRecyclerCell() = RecyclerExposeHelper.getRecyclerCell(this)
    override fun onCreateRecyclerViewItem(recyclerView: DzRecyclerView, v: View) = RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, v)
    override fun decideExposeView() = RecyclerExposeHelper.decideExposeView(this)
    /**
     * Data is Unit, so there is nothing to bind; the header's content comes entirely from its
     * layout.
     */
    override fun onBindRecyclerViewItem(data: Unit, position: Int) {

    }
    override fun onExpose(isExpose: Boolean) = RecyclerExposeHelper.onExpose(this, isExpose)
    override fun nestExpose(nestRecyclerView: DzRecyclerView) = RecyclerExposeHelper.nestExpose(this, nestRecyclerView)

    override fun initListener() {

    }

    override fun initView() {

    }

    override fun initData() {

    }
}
