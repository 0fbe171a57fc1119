package com.dz.business.home.adapter

import android.view.View
import android.view.ViewGroup
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.vm.RecommendVM

/** 推荐页沉浸式广告卡片: the place of a draw ad in the feed; the loaded ad's container (the page's ad container) is moved into it and shown. */
class HomeAdVideoViewHolder(view: View) : BaseViewHolder<VideoInfoVo, RecommendVM>(view) {

    override fun bindData(data: VideoInfoVo, vm: RecommendVM, position: Int) {
        super.bindData(data, vm, position)
        val ad = vm.drawAdSkyAd ?: return
        (ad.container.parent as? ViewGroup)?.removeView(ad.container)
        (itemView as ViewGroup).addView(ad.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ad.show()
    }
}
