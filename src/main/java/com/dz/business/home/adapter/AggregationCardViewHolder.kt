package com.dz.business.home.adapter

import android.view.View
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.vm.RecommendVM

/** 聚合卡片: several recommended books in one card; a tap on the card opens its first book. */
class AggregationCardViewHolder(view: View) : BaseViewHolder<VideoInfoVo, RecommendVM>(view) {
    private var cardCallback: DownloadTaskInfo? = null

    fun setCardCallback(callback: DownloadTaskInfo?) {
        cardCallback = callback
    }

    override fun bindData(data: VideoInfoVo, vm: RecommendVM, position: Int) {
        super.bindData(data, vm, position)
        itemView.setOnClickListener {
            data.cardBooks?.firstOrNull()?.let { cardCallback?.onBookClick(it, 0) }
        }
    }
}
