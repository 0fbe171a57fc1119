package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.home.databinding.HomeFragmentDramaListBinding
import com.dz.foundation.router.RouteIntent

/** 剧单: the home page's drama-list channel (HomeVM's "dramaList" tab). */
class DramaListFragment : BaseLazyFragment<HomeFragmentDramaListBinding, PageVM<RouteIntent>>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
