package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.vm.PageVM
import com.dz.business.home.databinding.HomeFragmentFavoriteBinding
import com.dz.foundation.router.RouteIntent

/** 在追: the home page's following channel (HomeVM's "favorite" tab). */
class FavoriteFragment : BaseLazyFragment<HomeFragmentFavoriteBinding, PageVM<RouteIntent>>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
