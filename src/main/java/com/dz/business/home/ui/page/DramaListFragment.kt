package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.home.vm.HomeChannelVM
import com.dz.business.home.databinding.HomeFragmentDramaListBinding

/** 剧单: the home page's drama-list channel (HomeVM's "dramaList" tab). */
class DramaListFragment : BaseLazyFragment<HomeFragmentDramaListBinding, HomeChannelVM>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
