package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.home.databinding.HomeFragmentVideoStreamingBinding
import com.dz.foundation.router.RouteIntent

/** 直播: the home page's live channel (HomeVM's "liveStreaming" tab). */
class VideoStreamingFragment : BaseLazyFragment<HomeFragmentVideoStreamingBinding, PageVM<RouteIntent>>() {
    companion object {
        fun newInstance(): VideoStreamingFragment = VideoStreamingFragment()
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
