package com.dz.business.home.adapter

import android.view.View
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.vm.RecommendVM

/** 推荐页沉浸式广告卡片: the place of a draw ad in the feed; the ad itself is drawn into the page's ad container. */
class HomeAdVideoViewHolder(view: View) : BaseViewHolder<VideoInfoVo, RecommendVM>(view)
