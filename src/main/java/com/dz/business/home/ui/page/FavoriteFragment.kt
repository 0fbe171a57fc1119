package com.dz.business.home.ui.page

import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.home.vm.HomeChannelVM
import com.dz.business.home.databinding.HomeFragmentFavoriteBinding

/** 在追: the home page's following channel (HomeVM's "favorite" tab). */
class FavoriteFragment : BaseLazyFragment<HomeFragmentFavoriteBinding, HomeChannelVM>() {

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
