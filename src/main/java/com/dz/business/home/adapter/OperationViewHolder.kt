package com.dz.business.home.adapter

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.databinding.HomeRecommendOperationListBinding
import com.dz.business.home.vm.RecommendVM

/** 运营位卡片: an operation's card between the videos; a tap hands its action to the page. */
class OperationViewHolder(
    binding: HomeRecommendOperationListBinding
) : BaseViewHolder<VideoInfoVo, RecommendVM>(binding.root) {
    private var listener: OperationItemListener? = null

    fun setOperationListener(listener: OperationItemListener?) {
        this.listener = listener
    }

    override fun bindData(data: VideoInfoVo, vm: RecommendVM, position: Int) {
        super.bindData(data, vm, position)
        itemView.setOnClickListener { listener?.onOperationClick(data) }
    }
}
