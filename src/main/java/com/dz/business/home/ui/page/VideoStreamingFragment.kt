package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.home.vm.HomeChannelVM
import com.dz.business.home.databinding.HomeFragmentVideoStreamingBinding

/** 直播: the home page's live channel (HomeVM's "liveStreaming" tab). */
class VideoStreamingFragment : BaseLazyFragment<HomeFragmentVideoStreamingBinding, HomeChannelVM>() {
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
