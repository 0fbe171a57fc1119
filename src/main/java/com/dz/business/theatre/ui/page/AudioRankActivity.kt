package com.dz.business.theatre.ui.page

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreActivityAudioRankBinding
import com.dz.business.theatre.refactor.adapter.FragmentStateViewPagerAdapter
import com.dz.business.theatre.refactor.network.bean.AudioRankChannelVo
import com.dz.business.theatre.ui.fragment.AudioRankFragment
import com.dz.business.theatre.vm.AudioRankVM
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView

/**
 * 听书全部榜单页: one tab and one AudioRankFragment per rank channel of the first 1424 answer; the
 * fragments reach the page's view model through [vm].
 */
class AudioRankActivity : BaseActivity<TheatreActivityAudioRankBinding, AudioRankVM>() {

    val vm: AudioRankVM get() = mViewModel

    private var channelList: List<AudioRankChannelVo> = emptyList()

    override fun initData() {
        mViewModel.loadFirst()
    }

    override fun initView() {
        mViewBinding.top.setTitle(getString(R.string.theatre_audio_rank_title))
    }

    override fun initListener() {
    }

    override fun initStatusComponent(): StatusComponent {
        return StatusComponent.create(this).bellow(mViewBinding.top)
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        mViewModel.rankData.observe(owner) { data ->
            channelList = data.rankChannelVoList ?: emptyList()
            if (channelList.isNotEmpty()) setupPager()
        }
    }

    private fun setupPager() {
        val fragments: List<Fragment> = channelList.indices.map { AudioRankFragment.newInstance(it) }
        mViewBinding.vp.adapter = FragmentStateViewPagerAdapter(this, fragments)
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = channelList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                TextSizeTransitionPagerTitleView(context).apply {
                    text = channelList[index].title ?: ""
                    normalColorId = R.color.common_FF191919
                    selectedColorId = R.color.common_FFE1442E
                    setOnClickListener { mViewBinding.vp.currentItem = index }
                }

            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBinding.tabBar.setNavigator(navigator)
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)
        // The channel flagged default opens first, else the first one.
        mViewBinding.vp.setCurrentItem(channelList.indexOfFirst { it.isDefault == 1 }.coerceAtLeast(0), false)
    }
}
