/*
 * Builds the fixed five-cell list for the collection dialog: a left placeholder, three
 * NewCollectionDialogItemComp cells and a right placeholder.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.theatre.intent.NewCollectionDialogIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.ui.component.LeftEmptyComp
import com.dz.business.theatre.ui.component.NewCollectionDialogItemComp
import com.dz.business.theatre.ui.component.RightEmptyComp
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * 新版追剧弹窗 VM：构建弹窗列表 item。
 * 首尾为空白占位，中间为传入的 [BaseBookInfo] 及两个空数据 item。
 */
class NewCollectionDialogVM : PageVM<NewCollectionDialogIntent>() {

    /**
     * 将传入的 [bookInfo] 与其余占位 item 一起组成弹窗列表数据。
     *
     * @param bookInfo 传入的书籍信息
     * @return 弹窗列表数据
     */
    fun buildDialogItems(bookInfo: BaseBookInfo?): List<RecyclerCell2<*>> = arrayListOf(
        RecyclerCell2<Any>().apply {
            // The placeholder cells use their own view classes and carry no data.
            setViewClass(LeftEmptyComp::class.java)
            setData(null)
        },
        RecyclerCell2<Any>().apply {
            setViewClass(NewCollectionDialogItemComp::class.java)
            // Only this cell carries the caller's book. If bookInfo is null, all three item cells
            // get null data.
            setData(bookInfo) // 传入的书籍信息
        },
        RecyclerCell2<Any>().apply {
            setViewClass(NewCollectionDialogItemComp::class.java)
            // The cast only types the null. This cell and the next never receive a book, so the
            // item component is always handed null for them.
            setData(null as BaseBookInfo?)
        },
        RecyclerCell2<Any>().apply {
            setViewClass(NewCollectionDialogItemComp::class.java)
            setData(null as BaseBookInfo?)
        },
        RecyclerCell2<Any>().apply {
            setViewClass(RightEmptyComp::class.java)
            setData(null)
        }
    )
}
