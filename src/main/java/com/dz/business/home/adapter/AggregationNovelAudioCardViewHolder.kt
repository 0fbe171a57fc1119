package com.dz.business.home.adapter

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.databinding.HomeRecommendListNovelAudioCardBinding
import com.dz.business.home.vm.RecommendVM

/** 小说有声书卡片: a tap hands the card to the page. */
class AggregationNovelAudioCardViewHolder(
    binding: HomeRecommendListNovelAudioCardBinding
) : BaseViewHolder<VideoInfoVo, RecommendVM>(binding.root) {
    private var listener: NovelAudioCardListener? = null

    fun setNovelAudioCardListener(listener: NovelAudioCardListener?) {
        this.listener = listener
    }

    override fun bindData(data: VideoInfoVo, vm: RecommendVM, position: Int) {
        super.bindData(data, vm, position)
        itemView.setOnClickListener { listener?.onCardClick(data) }
    }
}
