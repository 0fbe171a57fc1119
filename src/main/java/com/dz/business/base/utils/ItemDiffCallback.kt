package com.dz.business.base.utils

import androidx.recyclerview.widget.DiffUtil
import com.dz.business.base.data.bean.VideoInfoVo

/** Compares two feed lists: the same card is the same kind of card of the same episode; its content is unchanged while it is the same object. */
class ItemDiffCallback(
    private val oldItems: List<VideoInfoVo>,
    private val newItems: List<VideoInfoVo>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return old.cardType == new.cardType && old.bookId == new.bookId && old.chapterId == new.chapterId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] === newItems[newItemPosition]
}
