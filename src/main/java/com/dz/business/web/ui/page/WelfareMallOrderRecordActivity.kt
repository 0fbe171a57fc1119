/*
 * Shows the user's order records split into tabs, one list fragment per tab. initData builds the
 * fragments, pairing each tab title's index with a status from the view model. initView then
 * builds a title-only tab bar and a ViewPager2 whose adapter serves those fragments by position.
 * TabBarPagerBinder links the two, and tapping a title also jumps the pager. The fragments list
 * and tabTitles must stay the same length and order, because tabs and pages are matched by index.
 */
package com.dz.business.web.ui.page

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dz.business.base.ui.BaseActivity
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareMallOrderRecordActivityBinding
import com.dz.business.web.vm.WelfareMallOrderRecordVM
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.BoldPagerTitleView
import com.gyf.immersionbar.BarHide

/**
 * 下单领金币，下单记录
 */
class WelfareMallOrderRecordActivity : BaseActivity<WebWelfareMallOrderRecordActivityBinding, WelfareMallOrderRecordVM>() {

    /**
     * Indexed like mViewModel.tabTitles; the pager adapter reads it by position.
     */
    val fragments: MutableList<Fragment> = mutableListOf()

    override fun getPageName() = "下单记录"

    override fun initImmersionBar() {
        // Night mode switches the status and navigation bar icons to light.
        val themeNight = ThemeHelper.isNightMode()
        immersionBar
            .statusBarColor(R.color.common_FFF7F8FA)
            .navigationBarColor(R.color.common_FFF7F8FA)
            .statusBarDarkFont(!themeNight)
            .navigationBarDarkIcon(!themeNight)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initData() {
        // The status comes from statusMap by tab index, so each title's position decides which
        // order status its fragment lists.
        mViewModel.tabTitles.forEachIndexed { index, tabTitle ->
            val status = mViewModel.statusMap[index]
            fragments += WelfareMallOrderRecordListFragment.createFragment(status)
        }
    }

    override fun initView() {
        initTabBar()
        initViewPager()
    }

    fun initTabBar() {
        val commonNavigator = CommonNavigator(this).apply {
            adjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = mViewModel.tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return BoldPagerTitleView(context).apply {
                        text = mViewModel.tabTitles[index]
                        normalColorId = R.color.common_FF191919
                        selectedColorId = R.color.common_FF3B52
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                        // Tapping a title moves the pager to the page at the same index.
                        setOnClickListener {
                            mViewBinding.viewPager.setCurrentItem(index)
                        }
                    }
                }

                // Returning null means no indicator is drawn under the selected tab; only the
                // title colours mark it.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
        }
        mViewBinding.tabBar.setNavigator(commonNavigator)
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.viewPager)
    }

    fun initViewPager() {
        mViewBinding.viewPager.apply {
            isUserInputEnabled = true
            adapter = object : FragmentStateAdapter(this@WelfareMallOrderRecordActivity) {
                // Pages are served straight from the pre-built fragments list, so the page count
                // equals the number of tab titles.
                override fun createFragment(position: Int) = fragments[position]
                override fun getItemCount() = fragments.size
            }
            //去除边界阴影
            val child = getChildAt(0)
            if (child is RecyclerView) {
                child.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
    }

    /**
     * No listeners are needed here; tab clicks are wired in initTabBar.
     */
    override fun initListener() {

    }
}
