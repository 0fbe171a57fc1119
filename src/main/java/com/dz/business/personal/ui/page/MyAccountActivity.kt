/*
 * Shows two cached numeric values from AppSettings on an account page and re-renders them when the
 * view model signals a refresh. initView pushes the title bar below the status bar and shows the
 * cached values at once. Each onResume asks the view model to refresh. The refresh event either
 * re-reads AppSettings (true) or shows the view model's toast message (false, if it is nonempty).
 * Lifecycle and input callbacks are wrapped in instrumentation begin and end calls.
 */
package com.dz.business.personal.ui.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalMyAccountActivityBinding
import com.dz.business.personal.vm.MyAccountVM
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.platform.common.toast.ToastManager
import com.gyf.immersionbar.BarHide
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 我的账户页面
 * 展示看点账户余额及入口项（充值、充值记录、看点赠送记录）
 */
@NBSInstrumented
class MyAccountActivity : BaseActivity<PersonalMyAccountActivityBinding, MyAccountVM>() {

    override fun getPageName(): String = "我的账户"

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The status bar stays transparent while icon and font colors follow the theme: dark icons in
     * light mode, light icons in dark mode.
     */
    override fun initImmersionBar() {
        immersionBar.transparentStatusBar()
            .navigationBarColor(R.color.common_card_FFFFFFFF)
            .navigationBarDarkIcon(!ThemeStyleHelper.isDarkMode(this))
            .statusBarDarkFont(!ThemeStyleHelper.isDarkMode(this))
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.btnRecharge) { }
        registerClickAction(mViewBinding.itemRechargeRecords) { }
        registerClickAction(mViewBinding.itemKdGrantRecords) { }
    }

    /**
     * Both values are formatted the same way: above 100000 becomes a capped label, -1 becomes a
     * placeholder, anything else is printed as is; 250000 gives the capped label, while 100000
     * itself is printed in full.
     */
    fun refreshBalances() {
        mViewBinding.tvKandianRechargedBalance.text = AppSettings.instance.rechargedBalance.let {
            when {
                it > 100000L -> "10万+"
                it == -1L -> "--"
                else -> "${it}"
            }
        }

        mViewBinding.tvKandianRewardBalance.text = AppSettings.instance.lastRefreshMillis.let {
            when {
                it > 100000L -> "10万+"
                it == -1L -> "--"
                else -> "${it}"
            }
        }
    }

    override fun initView() {
        // 顶部栏增加状态栏高度
        val layoutTitle = mViewBinding.layoutTitle
        // Only margin-based layout params carry a top margin, so other types leave the title where
        // it is; the margin equals the status bar height because the status bar is transparent and
        // would otherwise overlap the title.
        if (layoutTitle.layoutParams is ViewGroup.MarginLayoutParams) {
            val lp = layoutTitle.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = ScreenUtil.getStatusBarHeight(this)
        }
        // 初始展示缓存
        refreshBalances()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // A false event leaves the shown values unchanged and only surfaces the view model's
        // message, if any.
        mViewModel.refreshEvent().observe(lifecycleOwner) {
            if (it) {
                refreshBalances()
            } else {
                if (mViewModel.toastMessage().isNotEmpty()) {
                    ToastManager.showTextIfActive(mViewModel.toastMessage())
                }
            }
        }
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Refreshing on every resume updates the values after returning from other pages, not only
        // on first open.
        mViewModel.refreshData()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
