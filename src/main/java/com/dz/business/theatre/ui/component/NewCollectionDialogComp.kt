package com.dz.business.theatre.ui.component

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompNewCollectionDialogBinding
import com.dz.business.theatre.vm.NewCollectionDialogVM

/**
 * The dialog shown on a user's first collect (route newCollect, data: the collected book): the book
 * among blank slots of the chase list, closed by its button or a touch outside.
 */
class NewCollectionDialogComp(context: Context) :
    BaseDialogComp<TheatreCompNewCollectionDialogBinding, NewCollectionDialogVM>(context) {

    override fun initData() {
        dialogSetting.apply {
            isCancelOnTouchOutside = true
            backgroundColor = getColor(R.color.transparent)
            isDimBehind = true
        }
    }

    override fun initView() {
        mViewBinding.rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A theatre card hands its BookInfoVo: its name and id stand in the slot.
        val data = mViewModel.routeIntent?.data
        val book = data as? BaseBookInfo ?: (data as? BookInfoVo)?.let { BaseBookInfo(bookName = it.bookName, bookId = it.bookId) }
        mViewBinding.rv.addCells(mViewModel.buildDialogItems(book))
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) { dismiss() }
    }
}
