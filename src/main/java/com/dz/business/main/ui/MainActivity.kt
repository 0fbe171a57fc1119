package com.dz.business.main.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.main.MainEvents
import com.dz.business.base.main.MainME
import com.dz.business.base.main.MainState
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.splash.SplashListener
import com.dz.business.base.splash.SplashService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.main.adapter.FragmentViewPagerAdapter
import com.dz.business.main.databinding.MainActivityBinding
import com.dz.business.main.db.ToastEntity
import com.dz.business.main.vm.MainActVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onResponse
import com.dz.foundation.ui.view.navigation.TabSelectedListener
import com.dz.platform.common.base.ui.PageIdProvider
import kotlinx.coroutines.launch
import unnamed.AppEvents

/**
 * The main page: one page per bottom tab (MainActVM's tab items), the tab chosen by the route's
 * selectedTab or the start config, and the splash shown over it on start.
 */
class MainActivity : BaseActivity<MainActivityBinding, MainActVM>() {
    val logTag = "MainActivity"

    /** The newest stored bottom-bar toast (LatestToastLoader). */
    var toastTasks: ToastEntity? = null

    private var pagerAdapter: FragmentViewPagerAdapter? = null

    override fun initData() {
        mViewModel.refreshTabConfig(true)
    }

    override fun initView() {
        val tabs = mViewModel.getTabBeans()
        pagerAdapter = FragmentViewPagerAdapter(this, tabs)
        // Pages change only through the bottom bar.
        mViewBinding.viewPager.isUserInputEnabled = false
        mViewBinding.viewPager.adapter = pagerAdapter
        keepTabPages(tabs.size)
        mViewBinding.bottomBar.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(position: Int, view: View, isSelected: Boolean) {
                switchPage(position)
                postTabClick(position)
            }

            override fun onTabUnselected(position: Int, fromUser: Boolean) {
            }

            override fun onTabReselected(position: Int) = postTabClick(position)

            override fun onTabScrolled(position: Int) {
            }
        })
        mViewBinding.bottomBar.addTabItems(tabs)
        val index = if (mViewModel.getRouteIntent()?.selectedTab != null) {
            mViewModel.resolveSelectedTabIndex()
        } else {
            mViewModel.getDefaultTabIndex()
        }
        selectTab(index)

        SplashService.get()?.showSplash(this, object : SplashListener {
            override fun onShow() {
                LogUtil.logDebug(logTag, "splash shown")
            }

            override fun onDismiss() {
                // A deep link or push that started the app opens its page once the splash is gone.
                SplashService.get()?.startSplashActivity(this@MainActivity)
                lifecycleScope.launch { loadLatestToast() }
            }

            override fun onError(msg: String) {
                LogUtil.logError(logTag, "splash failed: $msg")
            }
        })
    }

    override fun initListener() {
        lifecycleScope.launch { observeRecommendPreload(this@MainActivity) }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        // Once the start's user init (1103) is done, the common config (1150) is asked for.
        MainEvents.events.finishEvent.observe(lifecycleOwner, lifecycleTag) {
            SplashService.get()?.refreshConfig(logTag)
        }
        AppEvents.get().observeConfig().observe(lifecycleOwner, lifecycleTag) { applyConfig(it) }
        // An invite code exchanged through a link (the bridge's scan_result route, or again after a phone bind): its result.
        MainEvents.get().inviteCodeEvent.observe(lifecycleOwner, lifecycleTag, object : Observer<ExchangeInviteCodeResponse?> {
            override fun onChanged(value: ExchangeInviteCodeResponse?) {
                value?.let { PersonalModuleService.instance?.handleExchangeResult(it) } // posted without data too
            }
        })
        // A toast an answer of the server carries (BridgeHttpInterceptor), while this page shows: the player page
        // shows its own, and one of that time is not handed to this page again on its return.
        MainEvents.get().toastVoEvent.observeForeverNoSticky(lifecycleTag) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) ToastShower(it.getToast())
        }
        // The VIP status changed (the user info, 1401): the common config (1150) again. An object, not a lambda
        // capturing nothing: such a lambda is one instance, which a second page can't observe with.
        AppEvents.get().vipStatusEvent.observe(lifecycleOwner, lifecycleTag, object : Observer<Int> {
            override fun onChanged(value: Int) {
                BBaseNetWork.get().commonConfig().applyParams().onResponse(VipRefreshCallback).doRequest()
            }
        })
    }

    /** The common config: its invite result, and the bottom tabs it names, if they differ from those shown. */
    private fun applyConfig(config: CommonConfigBean) {
        mViewModel.setCommonConfig(config)
        if (!mViewModel.isInviteResultShown()) {
            mViewModel.setInviteResultShown(true)
            mViewModel.showInviteResult(mViewModel.getTabName(mViewBinding.bottomBar.getSelectedIndex()))
        }
        val navigation = config.navigationConfList?.takeIf { it.isNotEmpty() } ?: return
        if (navigation.map { it.tabType } == mViewModel.tabBean.tabList.map { it.tabType }) return
        val current = mViewModel.getTabBean(mViewBinding.bottomBar.getSelectedIndex())?.tabName
        MainState.tabConfig.tabList = navigation
        mViewModel.reloadTabBeans()
        val tabs = mViewModel.getTabBeans()
        pagerAdapter?.updateTabs(tabs)
        keepTabPages(tabs.size)
        mViewBinding.bottomBar.addTabItems(tabs)
        selectTab(current?.let { mViewModel.indexOfTabName(it) } ?: 0)
    }

    /**
     * Every tab's page stays built: the adapter hands back each tab's one fragment instance, which can't be made again
     * from saved state once the pager has dropped it (its own pager's adapter is no longer fresh).
     */
    private fun keepTabPages(count: Int) {
        mViewBinding.viewPager.offscreenPageLimit = count.coerceAtLeast(1)
    }

    private fun selectTab(index: Int) {
        mViewBinding.bottomBar.setSelect(index, false)
        switchPage(index)
    }

    override fun onResume() {
        super.onResume()
        // A deep link given to the launcher while the app was running waits here for its page.
        if (SplashService.get()?.isColdSplashShowing() != true) {
            SplashService.get()?.startSplashActivity(this)
        }
    }

    /**
     * The page the priority popups go by: "main/<tab>/<the tab page's own id>", e.g.
     * "main/watching/favorite_watching"; a popup matches any of its parts.
     */
    override fun getPageId(): String {
        val tab = pagerAdapter?.tabs?.getOrNull(mViewBinding.viewPager.currentItem) ?: return "main"
        return listOfNotNull("main", tab.tabName, (tab.tab_fragment as? PageIdProvider)?.pageId).joinToString("/")
    }

    /** The tab pages hear which tab was chosen or tapped again (the welfare page tells its H5, the personal page refreshes). */
    private fun postTabClick(position: Int) {
        val tab = pagerAdapter?.tabs?.getOrNull(position) ?: return
        MainME.get().tabClickEvent().send(tab)
        tab.tabName?.let { MainME.get().bottomTabClick().send(it) }
    }

    private fun switchPage(position: Int) {
        mViewModel.switchTab(position)
        mViewBinding.viewPager.setCurrentItem(position, false)
    }

    /** The page of the tab named name ("home", "welfare", ...), if that tab is shown. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> getFragmentByName(name: String): T? =
        pagerAdapter?.tabs?.firstOrNull { it.tabName == name }?.tab_fragment as? T

    fun showTeenDialog() {
        TeenMR.get().teenModeDialog()?.start()
    }

    /** Plays the Lottie animation at url once, just above the bottom bar. */
    fun showBottomBarToastWithLottie(url: String?) {
        if (url.isNullOrEmpty()) return
        val content = findViewById<FrameLayout>(android.R.id.content)
        val lottie = LottieAnimationView(this)
        content.addView(lottie, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = mViewBinding.bottomBar.height })
        lottie.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                content.removeView(lottie)
            }
        })
        lottie.setFailureListener { content.removeView(lottie) }
        lottie.setAnimationFromUrl(url)
        lottie.playAnimation()
    }
}
