package com.dz.business.home.ui.page

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.ui.BaseFragment
import com.dz.business.home.R
import com.dz.business.home.databinding.HomeFragmentBinding
import com.dz.business.home.utils.ViewPagerUtil
import com.dz.business.home.vm.HomeVM
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.BoldPagerTitleView

/**
 * 首页: the channel tab bar (following, drama list, recommend, short video, live) over a pager of the
 * channel pages HomeVM lists.
 */
open class HomeFragment : BaseFragment<HomeFragmentBinding, HomeVM>() {

    protected val mVM: HomeVM
        get() = mViewModel

    override fun initData() {
    }

    /** The channels are listed first: the pager, the tab bar and the styles' initView read them. */
    override fun initView() {
        mVM.initTabs()
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment = mVM.getTabs()[position].fragment
            override fun getItemCount(): Int = mVM.getTabs().size
        }
        ViewPagerUtil.increaseTouchSlop(mViewBinding.viewPager) // a sideways swipe changes channel only past twice the usual slop
        setupTabBar()
        mViewBinding.viewPager.setCurrentItem(mVM.getCurrentTabIndex(), false)
    }

    override fun initListener() {
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mVM.setCurrentTabIndex(position)
            }
        })
    }

    /** Builds the channel titles from the VM's tabs and ties the bar to the pager. */
    open fun setupTabBar() {
        mViewBinding.tabBar.setNavigator(CommonNavigator(context).apply {
            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int = mVM.getTabs().size

                override fun getIndicator(context: Context?): IPagerIndicator? = null

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = object : BoldPagerTitleView(context) {}
                    titleView.setNormalColorId(R.color.common_80FFFFFF_keep)
                    titleView.setSelectedColorId(R.color.common_FFFFFFFF_keep)
                    titleView.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0)
                    titleView.text = mVM.getTabNames().getOrNull(index)?.takeIf { it.isNotEmpty() } ?: mVM.getTabTitle(index)
                    titleView.setOnClickListener { mViewBinding.viewPager.currentItem = index }
                    return titleView
                }
            })
        })
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.viewPager)
    }

    open fun setTabBarVisibility(visibility: Int) {
        mViewBinding.tabBar.visibility = visibility
    }
}
