/*
 * Shows a tab bar over a `ViewPager2` whose titles, fragments and starting page come from
 * `MultiGenreFilterVM`. `initView` builds the tab navigator first, then the pager, which restores
 * `currentIndex`. `currentFragment` follows tab clicks, page changes and pager setup. It lets the
 * activity report the visible fragment's page name, screen URL and filter title to tracking, with
 * a fixed page name as the fallback.
 */
package com.dz.business.theatre.refactor.page.filter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.BaseFragment
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreActivityMultiGenreFilterBinding
import com.dz.business.theatre.refactor.adapter.FragmentStateViewPagerAdapter
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.json.JSONObject

@NBSInstrumented
class MultiGenreFilterActivity : BaseActivity<TheatreActivityMultiGenreFilterBinding, MultiGenreFilterVM>() {
  private var pagerAdapter: FragmentStateViewPagerAdapter? = null
  /**
   * Updated from tab clicks, page changes and pager setup; cleared in `onDestroy`.
   */
  private var currentFragment: Fragment? = null


  override fun initData() {

  }

  fun initTabNavigator() {
    // Titles come from `tabTitles` and no indicator is drawn, since `getIndicator` returns null.
    CommonNavigator(this).apply {
      this.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
          return mViewModel.tabTitles.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
          return null
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
          return TextSizeTransitionPagerTitleView(context).apply {
            text = mViewModel.tabTitles[index]
            normalColorId = R.color.common_959595
            selectedColorId = R.color.common_191919
            // Selected and deselected sizes are both 17sp, so selection changes only the color.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(17f).toFloat())
            selectTextSize = DensityUtil.sp2px(17f).toFloat()
            deselectTextSize = DensityUtil.sp2px(17f).toFloat()
            setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0)
            paint.isFakeBoldText = true
            setOnClickListener {
              // Switching the page also fires the page-change callback, which sets
              // `currentFragment` as well.
              mViewBinding.vp.currentItem = index
              updateCurrentFragment()
            }
          }
        }
      }
      val titleContainer = this.titleContainer
      if (titleContainer != null) titleContainer.gravity = Gravity.CENTER
    }.also {
      mViewBinding.tabBar.navigator = it
    }
  }

  fun initViewPager() {
    pagerAdapter = FragmentStateViewPagerAdapter(this, mViewModel.fragments)
    TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)
    mViewBinding.vp.adapter = pagerAdapter
    // Restores the saved index without animation and sets `currentFragment` directly for that
    // page.
    mViewBinding.vp.setCurrentItem(mViewModel.currentIndex, false)
    updateCurrentFragment()
  }

  fun initContent() {
    initTabNavigator()
    initViewPager()
  }

  fun updateCurrentFragment() {
    currentFragment = mViewModel.getFragment(mViewBinding.vp.currentItem)
  }

  /**
   * Falls back to the fixed name when the fragment gives no name or returns null.
   */
  override fun getPageName(): String {
    if (currentFragment is PageNameProvider) {
      return (currentFragment as PageNameProvider).getPageName() ?: "筛选页"
    }
    return "筛选页"
  }

  override fun getScreenUrl(): String? {
    if (currentFragment is BaseFragment<*, *>) {
      return (currentFragment as BaseFragment<*, *>).className
    }
    return super.getScreenUrl()
  }

  /**
   * `CombineFilter` is added only when the fragment implements `FilterTitleProvider` and its title
   * is non-null.
   */
  override fun getTrackProperties(): JSONObject {
    val json = super.getTrackProperties()
    if (currentFragment is FilterTitleProvider) {
      val fName = (currentFragment as FilterTitleProvider).getTitle()
      if (fName != null) {
        json.put("CombineFilter", fName)
      }
    }
    return json
  }

  override fun initListener() {
    registerClickAction(mViewBinding.ivBack) { finish() }
    mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Stores the index in the view model, where `initViewPager` reads it to restore the page.
        mViewModel.currentIndex = position
        currentFragment = mViewModel.getFragment(position)
      }
    })
  }

  override fun initView() {
    initContent()
  }

  override fun onDestroy() {
    super.onDestroy()
    pagerAdapter = null
    currentFragment = null
    // Any exception from detaching the adapter after destroy is swallowed.
    runCatching {
      mViewBinding.vp.adapter = null
    }
  }

  override fun autoTrack(): Boolean {
    return false
  }

  override fun supportSkinTheme(): Boolean {
    return true
  }
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // Passes each touch to the gesture instrumentation before normal dispatch.
    NBSGestureInstrument.dispatchTouchEvent(ev)
    return super.dispatchTouchEvent(ev)
  }
}
