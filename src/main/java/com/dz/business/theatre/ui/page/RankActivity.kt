package com.dz.business.theatre.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.theatre.databinding.TheatreActivityRankBinding
import com.dz.business.theatre.vm.RankVM

/** The short-drama rank page (route "rank"): the rank column handed in the intent, titled, with its dramas. */
class RankActivity : BaseActivity<TheatreActivityRankBinding, RankVM>() {

    override fun initData() {
    }

    override fun initView() {
        mViewBinding.top.setTitle(mViewModel.getColumnTitle() ?: "")
        mViewBinding.rv.addCells(mViewModel.buildRankItems())
    }

    override fun initListener() {
    }
}
