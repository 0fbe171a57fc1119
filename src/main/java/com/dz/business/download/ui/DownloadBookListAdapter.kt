package com.dz.business.download.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.download.data.DownloadBookItem
import com.dz.business.download.databinding.DownloadItemBookCompleteBinding
import com.dz.business.download.databinding.DownloadItemBookEmptyBinding
import com.dz.business.download.databinding.DownloadItemBookIngBinding
import com.dz.business.download.databinding.DownloadItemBookTitleBinding

/** The download page's rows, each type with its own item layout. */
class DownloadBookListAdapter : RecyclerView.Adapter<DownloadBookListAdapter.Holder>() {
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<DownloadBookItem>()

    fun setItems(list: List<DownloadBookItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                DownloadBookItem.TYPE_TITLE -> DownloadItemBookTitleBinding.inflate(inflater, parent, false)
                DownloadBookItem.TYPE_ING -> DownloadItemBookIngBinding.inflate(inflater, parent, false)
                DownloadBookItem.TYPE_COMPLETE -> DownloadItemBookCompleteBinding.inflate(inflater, parent, false)
                else -> DownloadItemBookEmptyBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        when (val b = holder.binding) {
            is DownloadItemBookTitleBinding -> b.tvTitle.text = item.text
            is DownloadItemBookIngBinding -> {
                b.tvBookName.text = item.text
                b.tvCount.text = "${item.count}集下载中"
            }
            is DownloadItemBookCompleteBinding -> {
                b.tvBookName.text = item.text
                b.tvCount.text = "已下载${item.count}集"
            }
        }
    }
}
