package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.home.vm.HomeChannelVM
import com.dz.business.home.databinding.HomeShortVideoBinding

/** 短视频: the home page's short-video channel (HomeVM's "scPlayList" tab). */
class ShortVideoFragment : BaseLazyFragment<HomeShortVideoBinding, HomeChannelVM>() {
    companion object {
        /** Whether the short-video channel is the page in front; HomeVM sets it when it adds the tab. */
        private var sForeground = false

        fun setSForeground(foreground: Boolean) {
            sForeground = foreground
        }
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
