/*
 * Hosts teen mode as a screen of tabbed fragments. The ViewModel supplies the fragments and tab
 * items, the bottom bar drives the ViewPager2 through switchPage, and currentPosition keeps the
 * chosen tab across state saving. initData starts TeenUsageTimer with the route intent's
 * force-open flag. A double back press stops the timer, as do the overtime, indulgence and
 * teen-mode-off events handled in subscribeEvent. A nonzero AppEvents count instead opens the main
 * page and closes this one.
 */
package com.dz.business.teen.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.main.MainMR
import com.dz.business.base.teen.TeenEventService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.TeenStatusService
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.bridge.util.AppManager
import com.dz.business.teen.R
import com.dz.business.teen.adapter.FragmentViewPagerAdapter
import com.dz.business.teen.databinding.TeenModeActivityBinding
import com.dz.business.teen.utils.TeenUsageTimer
import com.dz.business.teen.vm.TeenModeActivityVM
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.foundation.ui.view.navigation.TabSelectedListener
import com.dz.platform.common.router.Router
import com.dz.platform.common.toast.ToastManager
import com.gyf.immersionbar.BarHide
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import unnamed.AppEvents

/**
 * 青少年模式页面
 *
 */
@NBSInstrumented
class TeenModeActivity : BaseActivity<TeenModeActivityBinding, TeenModeActivityVM>() {
    /**
     * Assigned on the second back press; its own delayed block reads it, which works because that
     * block runs only after the assignment has finished.
     */
    lateinit var timeOutTask: Task

    val vpPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    }

    // 当前选中 tab 的 position
    var currentPosition = 0
    /**
     * Millisecond time of the last back press that showed the exit hint; starting at 0 makes the
     * first press always show it.
     */
    var lastBackPressTime = 0L

    override fun supportSkinTheme(): Boolean {
        return false
    }

    /**
     * Dark status bar text and navigation icons are used only when the system is not in dark mode.
     */
    override fun initImmersionBar() {
        immersionBar.transparentStatusBar().navigationBarColor(R.color.common_card_FFFFFFFF)
            .navigationBarDarkIcon(!ThemeStyleHelper.isDarkMode(this))
            .statusBarDarkFont(!ThemeStyleHelper.isDarkMode(this))
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initData() {
        setActivityTitle("青少年模式")

        // A missing route intent counts as not forced, so the timer starts with false.
        val teenMcIntent = mViewModel.getRouteIntent()
        val forceOpen = (teenMcIntent != null && teenMcIntent.isForceOpen())
        TeenUsageTimer.start(forceOpen)
    }

    override fun initView() {
        setupViewPager()
        setupBottomBar(mViewModel.selectedTabIndex)

        // Styles the tabs from the current teen status; if the service is absent, the default
        // style stays.
        TeenStatusService.get()?.let {
            val status = it.getTeenStatus()
            mViewBinding.bottomBar.setTabStyle(status, 0)
        }
    }

    override fun initListener() {
        // 空方法
    }

    fun setupViewPager() {
        // Swiping is off, so pages change only through the bottom bar calling switchPage.
        mViewBinding.viewPager.setUserInputEnabled(false)
        mViewBinding.viewPager.registerOnPageChangeCallback(vpPageChangeCallback)
        mViewBinding.viewPager.setAdapter(
            FragmentViewPagerAdapter(this, mViewModel.tabFragments)
        )
    }

    fun setupBottomBar(position: Int) {
        // The listener is added before the tabs and the initial selection, so a selection raised
        // by those calls can already reach switchPage.
        mViewBinding.bottomBar.addOnTabSelectedListener(object : TabSelectedListener {
            override fun onTabSelected(position: Int, view: View, isSelected: Boolean) {
                switchPage(position)
            }

            override fun onTabUnselected(position: Int, fromUser: Boolean) {
            }

            override fun onTabReselected(position: Int) {
            }

            override fun onTabScrolled(position: Int) {
            }
        })
        mViewBinding.bottomBar.addTabItems(mViewModel.tabBeans)
        mViewBinding.bottomBar.setSelect(position, false)
    }

    fun selectTab(position: Int) {
        mViewBinding.bottomBar.setSelect(position, false)
    }

    /**
     * 切换 page
     */
    fun switchPage(position: Int) {
        // Recorded before the page changes, so onSaveInstanceState stores the tab last chosen.
        currentPosition = position
        // false jumps straight to the page without a smooth-scroll animation.
        mViewBinding.viewPager.setCurrentItem(position, false)
    }

    override fun exitAnim() {
        val keepAnim = R.anim.common_ac_out_keep
        overridePendingTransition(keepAnim, keepAnim)
    }

    override fun onBackPressAction() {
        // Two presses within 1000 ms exit. A first press at 5000 ms (last 0) differs by 5000, so
        // it shows the hint and stores 5000. A press at 5600 differs by 600 and exits. A later
        // press after 7000 would show the hint again.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            ToastManager.showTextIfActive("再按一次，退出" + CommInfoUtil.getAppName())
            lastBackPressTime = System.currentTimeMillis()
        } else {
            // The timer is stopped and unregistered before local data is cleared in the task
            // delayed by 100.
            TeenUsageTimer.stop(unregister = true)

            timeOutTask = TaskManager.delayTask(100) {
                timeOutTask.cancel()
                AppManager.clearLocalData()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.logDebug("XXX", "onNewIntent")
        // Re-applies the ViewModel's selected tab when the activity receives a new intent.
        selectTab(mViewModel.selectedTabIndex)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when the key is absent, which selects the first tab.
        currentPosition = savedInstanceState.getInt("position")
        LogUtil.logDebug("XXX", "onRestoreInstanceState,currentPosition=$currentPosition")
        selectTab(currentPosition)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", currentPosition)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            initImmersionBar()
        }
        super.onWindowFocusChanged(hasFocus)
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)

        // Overtime and indulgence both stop the timer with (true, true) and close the page; teen
        // mode turned off below passes false as the second argument.
        TeenEventService.get().observeOverTime().observe(getUiId()) {
            if (it) {
                TeenUsageTimer.stop(true, true)
                finish()
            }
        }

        TeenEventService.get().observePasswordSet().observe(getUiId()) {
            if (it == true) {
                // The dismiss callback is registered before start, and the vip flag goes true once
                // the dialog is started, then back to false when it is dismissed.
                Router.onDismiss(TeenMR.get().overtimeDialog()) {
                    BBaseMC.setVipFlag(false)
                }.start()
                BBaseMC.setVipFlag(true)
            }
        }

        TeenEventService.get().observeTeenMode().observe(getUiId()) {
            if (!it) {
                TeenUsageTimer.stop(true, false)
                finish()
            }
        }

        TeenEventService.get().observeIndulgence().observe(getUiId()) {
            if (it) {
                TeenUsageTimer.stop(true, true)
                finish()
            }
        }

        // 值不为 0 时回到主页并关闭本页
        AppEvents.service.observeCount().observe(lifecycleOwner, lifecycleTag) {
            // Unlike the other observers, this one is bound to the passed lifecycle owner and tag
            // rather than getUiId.
            if (it != 0) {
                MainMR.get().main().start()
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onStart() {
        // The begin and end instrumentation calls bracket the super call; onCreate, onRestart and
        // onResume follow the same pattern.
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        LogUtil.logDebug("XXX", "onResume,pageName=${SpeedUtil.getCurrentPage()}")
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
