package com.dz.business.theatre.ui.page

import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.databinding.TheatreFragmentChannelBinding
import com.dz.business.theatre.refactor.page.subTab.TheatreTabBarFragment
import com.dz.business.theatre.vm.MarketSinglePageFragmentVM

/**
 * One theatre channel's page (arguments "channelId", "channelName" as TheatreVM hands them): the
 * channel's columns (1126) as a list.
 */
open class TheatreChannelFragment : BaseFragment<TheatreFragmentChannelBinding, MarketSinglePageFragmentVM>() {

    override fun initData() {
        mViewModel.loadColumnData(
            arguments?.getInt("channelId")?.toLong(),
            arguments?.getString("channelName")
        )
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.columnLiveData.observe(lifecycleOwner) { columns ->
            TheatreTabBarFragment.renderColumns(mViewBinding.rvContent, columns)
        }
    }
}
