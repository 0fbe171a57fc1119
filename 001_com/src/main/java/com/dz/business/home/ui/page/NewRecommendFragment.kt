package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.home.databinding.HomeFragmentRecommendNewBinding
import com.dz.foundation.router.RouteIntent

/** 推荐: the home page's recommend channel (HomeVM's "recommend" tab). */
class NewRecommendFragment : BaseLazyFragment<HomeFragmentRecommendNewBinding, PageVM<RouteIntent>>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
