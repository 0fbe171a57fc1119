package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.home.vm.HomeChannelVM
import com.dz.business.home.databinding.HomeFragmentRecommendNewBinding

/** 推荐: the home page's recommend channel (HomeVM's "recommend" tab). */
class NewRecommendFragment : BaseLazyFragment<HomeFragmentRecommendNewBinding, HomeChannelVM>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
