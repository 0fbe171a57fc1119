package com.dz.business.splash.refactor

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.main.MainService
import com.dz.business.base.splash.SplashDrawableHolder
import com.dz.business.base.splash.SplashListener
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.SplashStateHolder
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.PreciseCountDownTimer
import com.dz.business.splash.R
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.component.ad.SplashAdView
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyAgreementListener
import com.dz.business.splash.utils.InitUtil
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.widget.ViewContextUtil
import com.dz.platform.common.base.ui.PBaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The context must be a ComponentActivity: init adds this view as a lifecycle observer of it and
 * gets SplashVM from its ViewModelStore. That activity-scoped instance receives the privacy
 * listener in show and the close notice in completeDismiss.
 */
class SplashView(context: Context) : FrameLayout(context), DefaultLifecycleObserver {
    val TAG: String = "SplashView"

    /**
     * Created and started in initTimer only when AppSettings.splashTimeoutLimitSwitch is on. It is
     * never paused in onPause, and when it finishes it forces a close even while an ad is showing.
     */
    private var splashMaxDisplayTimeOutTask: PreciseCountDownTimer? = null

    /**
     * isOnPause tracks the activity's pause state. If dealOnLoadReady runs while paused,
     * needStartTimerOnResume defers the timer start until onResume.
     */
    private var isOnPause = false;
    private var needStartTimerOnResume = false

    /**
     * Last ad stage seen: 0 before any event, then 2 load started, 3 loaded, 4 shown, 5 failed, 6
     * closed. A click leaves it unchanged. handleSplashTimeout reports the current value with the
     * timeout event.
     */
    private var adStatus = 0;

    /**
     * Set in init and again in initTimer, then passed to loadAD as the splash start time.
     */
    private var timeoutBeginTime: Long = 0

    /**
     * Both flags must be true before tryDismissSplash closes the splash after an ad failure.
     * Whichever of the 1103 result and the ad failure arrives second triggers the close.
     */
    private val isApi1103Finished = AtomicBoolean(false)
    private val isAdFailed = AtomicBoolean(false)

    private var mAdIdIsEmpty = false

    private val construct: SplashEventListener
    private val rootLayout: ConstraintLayout
    private var bottomLayout: ConstraintLayout? = null
    private var copyrightText: TextView? = null
    private var logoImage: ImageView? = null
    private var appNameText: TextView? = null
    private var adContainer: SplashAdView? = null
    private var splashBgView: View? = null

    /**
     * Created once in initTimer but started only by dealOnLoadReady. onPause pauses it, onResume
     * resumes it, and dismiss and onDetachedFromWindow cancel it.
     */
    private var timeOutTask: PreciseCountDownTimer? = null

    /**
     * Stored by show. completeDismiss calls its onDismiss after the view has left its parent.
     */
    private var splashDisplayCallback: SplashListener? = null

    init {
        LogUtil.logInfo(TAG, "SplashView - init")
        timeoutBeginTime = System.currentTimeMillis()
        val activity = context as? ComponentActivity
        activity?.lifecycle?.addObserver(this)
        construct = ViewModelProvider(activity as ViewModelStoreOwner).get(
            SplashVM::class.java
        )
        // Runs before any child view exists and only builds timers. If the limit switch is on, the
        // max-display countdown is already running before show is called.
        initTimer()
        // 根布局属性
        setLayoutParams(LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setBackgroundColor(Color.WHITE)
        setVisibility(VISIBLE)

        // 1. 创建根布局（ConstraintLayout）
        rootLayout = ConstraintLayout(context).apply {
            layoutParams = LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            id = generateViewId()
            setVisibility(VISIBLE)
        }
        addView(rootLayout)

        // 2. 创建底部容器布局（ConstraintLayout）
        bottomLayout = ConstraintLayout(context).apply {
            setId(generateViewId())
            // Stays invisible until setViewVisibility in show reveals the whole footer.
            setVisibility(INVISIBLE)
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(context, 100)
            ).apply {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }


        copyrightText = TextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = ScreenUtil.dip2px(context, 20)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextColor(ContextCompat.getColor(context, R.color.common_FFB6BABE))
            text = InitUtil.getCopyrightText()
        }

        bottomLayout?.addView(copyrightText)

        // 4. 创建Logo图标（ImageView）
        copyrightText?.let {
            logoImage = ImageView(context).apply {
                id = generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    ScreenUtil.dip2px(context, 32),
                    ScreenUtil.dip2px(context, 32)
                ).apply {
                    bottomMargin = ScreenUtil.dip2px(context, 8)
                    // 水平约束
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    // 创建一个链式关系
                    endToStart = generateViewId()
                    horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToTop = it.getId()
                    verticalBias = 0.5f
                }
                setImageResource(R.drawable.splash_ic_logo2)
            }
            bottomLayout?.addView(logoImage)
        }

        // 5. 创建附加文本（TextView）
        logoImage?.let {
            appNameText = TextView(context).apply {
                id = generateViewId()
                layoutParams = ConstraintLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The name sits 8dp right of the logo and is centred on the logo's vertical
                    // extent through the top and bottom constraints.
                    marginStart = ScreenUtil.dip2px(context, 8)
                    startToEnd = it.getId() // 约束在logo图的右侧
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID // 约束在父布局的右侧
                    topToTop = it.getId()
                    bottomToBottom = it.getId()
                }
                setTextColor(ContextCompat.getColor(context, R.color.common_FF161718))
                setTypeface(Typeface.DEFAULT_BOLD)
                text = CommInfoUtil.getAppName()
            }
            bottomLayout?.addView(appNameText)
            (appNameText?.getLayoutParams() as ConstraintLayout.LayoutParams).startToEnd = it.getId()
        }
        // 设置logoImage的约束
        appNameText?.let {
            (logoImage?.getLayoutParams() as ConstraintLayout.LayoutParams).endToStart = it.id
        }

        // 6. 将底部容器添加到根布局
        rootLayout.addView(bottomLayout)

        // 7. 创建广告容器（SplashAdView）
        bottomLayout?.let { layout ->
            adContainer = SplashAdView(context).apply {
                id = generateViewId()
                // A height of 0 means match constraints, so the ad area fills everything from the
                // top of the root down to the footer's top edge. Example: on a 2000px-tall root
                // with a 300px footer, the ad area gets 1700px.
                layoutParams = ConstraintLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    0
                ).apply {
                    bottomToTop = layout.id
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }

            }
            // 添加到根布局
            rootLayout.addView(adContainer)
        }

        // 设置启动屏背景图片
        splashBgView = View(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
//            设置背景
            background = SplashDrawableHolder.getSplashDrawable()
            // Maximum elevation draws the background drawable above the ad container and footer
            // until dealOnAdShow sets it GONE.
            elevation = Float.MAX_VALUE

            // The click listeners make the background and root clickable, so taps on the overlay
            // are consumed instead of reaching the activity content beneath it.
            setOnClickListener {
                LogUtil.logDebug(TAG, "onBgView click")
            }
        }
        rootLayout.addView(splashBgView)
        rootLayout.setOnClickListener {
            LogUtil.logDebug(TAG, "rootLayout click")
        }
        // Registers the splash component with a flag for whether a uid is stored, plus the stored
        // splash info. The isShowing checks in dismiss, onAdFailedActionNew, handle1103StatusNew
        // and onResume all read this same registry.
        SplashComponentRegistry.register(!AppSettings.uid.isBlank(), SplashProtocolStore.getSplashInfo())
        // Collection of ad status only begins once the found lifecycle reaches STARTED.
        registerAdStatusChangeListener()
    }

    /**
     * Order of steps: the callback is stored before the finishing check. The view is made visible,
     * measured and laid out before it joins the decor view. onShow fires before the privacy
     * listener is registered. An exception is reported through onError without removing anything
     * already added.
     */
    fun show(activity: PBaseActivity, callback: SplashListener) {
        // Set immersive status bar and navigation bar
        setupImmersiveMode(activity)
        ImmersionBar.with(activity)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
        this.splashDisplayCallback = callback
        if (activity.isFinishing || activity.isDestroyed) {
            LogUtil.logError(TAG, "Activity is finishing or destroyed")
            return
        }

        try {
            setViewVisibility()
            setupLayout()
            // Adding to the decor view, not the content view, lets the overlay cover the status
            // and navigation bar areas that setupImmersiveMode made transparent.
            addToDecorView(activity)
            bringToFront()
            requestLayout()
            invalidate()

            LogUtil.logInfo(TAG, "Splash 显示!!")

            val privacyNewListener = object : PrivacyAgreementListener {
                override fun on1103Finish(status: Int) {
                    // 1103返回
                    LogUtil.logDebug(TAG, "on1103Finish....")
                    handle1103StatusNew(status)
                }

                override fun onPrivacyAgreed() {
                    LogUtil.logInfo(
                        TAG, "命中【隐私协议调整实验】:" +
                                "隐私协议同意状态变更，用户已经同意隐私协议>>>>"
                    )
                    // Agreement is where the cold-start timeout starts. An ad is loaded only when
                    // the repository's config is valid. Otherwise the failure path runs with code
                    // 111004, which closes the splash at once if a uid is stored.
                    dealOnLoadReady()
                    if(SplashAdLoadRepository.getAdLoadConfig().isValid()){
                        LogUtil.logDebug(TAG, "需要加载广告，触发加载广告流程2222");
                        adContainer?.loadAD(timeoutBeginTime, "initData")
                    }else{
                        dealOnAdFailed("111004", "不需要加载广告")
                    }

                }

                override fun onPrivacyRejected() {
                    // 隐私协议拒绝状态变更
                    LogUtil.logDebug(TAG, "隐私协议拒绝状态变更，用户没有同意隐私协议>>>>")
                }
            }
            callback.onShow()
            // From here the view model drives the flow, calling on1103Finish and the agreement
            // callbacks on this listener.
            construct.registerPrivacyListener(privacyNewListener)

        } catch (e: Exception) {
            LogUtil.logError(TAG, "Show splash view failed,message=" + e.message)
            // When e.message is null, Kotlin's toString on it yields the text "null", so the
            // callback always gets a non-null string.
            callback.onError(e.message.toString())
        }
    }

    private fun dealOnStartLoad() {
        LogUtil.logDebug(TAG, "AD onStartLoad")
        adStatus = 2
    }

    private fun dealOnAdLoaded() {
        LogUtil.logDebug(TAG, "AD onAdLoaded");
        SpeedUtil.adLoadedTime = System.currentTimeMillis()
        adStatus = 3
    }

    private fun dealOnAdShow() {
        adStatus = 4
        LogUtil.logDebug(TAG, "AD onAdShow")
        // Removing the background drawable uncovers the ad container that sits beneath it.
        splashBgView?.setVisibility(GONE)
        // A positive refreshOnAdShowMode overrides the boolean setting: 1 refreshes and any other
        // positive value does not. A value of 0 or below falls back to refreshOnAdShow. Example:
        // mode 2 skips the refresh even when refreshOnAdShow is true.
        val isRefresh = if (AppSettings.refreshOnAdShowMode > 0) {
            (AppSettings.refreshOnAdShowMode == 1)
        } else {
            AppSettings.refreshOnAdShow
        }
        if (isRefresh) {
            MainService.get()?.refreshTabs()
        }
    }

    private fun dealOnAdFailed(code: String?, message: String?) {
        adStatus = 5
        LogUtil.logDebug(TAG, "AD onAdFailed，code=" + code + ",message=" + message)
        onAdFailedActionNew(code, message)
    }

    private fun dealOnAdClick() {
        PageTracker.changePageName("冷启动")
        LogUtil.logDebug(TAG, "AD onAdClicked")
    }

    private fun dealOnAdClose() {
        adStatus = 6
        LogUtil.logDebug(TAG, "AD onADClose")
        // The ad's own close ends the splash through the normal fade path.
        dismiss()
    }

    /**
     * Deferred while paused. Otherwise a running timer is cancelled before start is called again,
     * and the trace stage is logged even when no timer exists.
     */
    private fun dealOnLoadReady() {
        LogUtil.logDebug(TAG, "dealOnLoadReady,isOnPause=" + isOnPause)
        // 检查Activity是否在前台
        if (isOnPause) {
            // 不在前台，不启动计时器，待切到前台时启动
            needStartTimerOnResume = true
            LogUtil.logDebug(TAG, "不在前台，不启动计时器，待切到前台时启动计时器")
            return
        }

        if (timeOutTask != null) {
            if (timeOutTask?.isRunning() == true) {
                timeOutTask?.cancel()
            }
            //开启_超时监听
            timeOutTask?.start()

        }
        //        需要记录一下开始启动的时间
        ColdStartTrace.logStage("开屏超时计时开始")
        LogUtil.logDebug(TAG, "开屏超时计时开始~")
    }


    private fun initTimer() {
        // SplashLauncher supplies the cold-start timeout in milliseconds. The timer ticks every
        // 1000ms and calls handleSplashTimeout(false) when it ends.
        val coldStartTimeout = SplashLauncher.getColdStartTimeout()
        LogUtil.logDebug(TAG, "开启超时监听，超时时间:${coldStartTimeout}ms，使用精准计时器")

        timeoutBeginTime = System.currentTimeMillis()
        // The null check keeps a single cold-start timer even if initTimer is called again.
        if (timeOutTask == null) {
            timeOutTask = getTimeOutTask(coldStartTimeout)
        }

        // 【最大显示时间管理】如果开启了限制，启动最大显示时间计时器
        LogUtil.logDebug(TAG, "开屏页最大超时时间开关：splashTimeoutLimitSwitch=${AppSettings.splashTimeoutLimitSwitch},splashMaxTimeout=${AppSettings.splashMaxTimeout}")
        if(AppSettings.splashTimeoutLimitSwitch){
            val maxTimeout = AppSettings.splashMaxTimeout
            // Unlike the cold-start timer, this one starts immediately and is neither deferred nor
            // paused, so it counts from construction regardless of foreground state.
            splashMaxDisplayTimeOutTask = object : PreciseCountDownTimer(maxTimeout, 1000L){
                override fun onTick(millisUntilFinished: Long) {
                    LogUtil.logDebug(TAG, "开屏页最大显示时间---超时剩余: ${millisUntilFinished}ms")
                }

                override fun onFinish() {
                    LogUtil.logDebug(TAG, "开屏页最大显示时间---倒计时结束!!!")
                    handleSplashTimeout(true)
                }
            }

            splashMaxDisplayTimeOutTask?.start()
        }

    }

    /**
     * 开启开屏页面的超时监听
     */
    private fun getTimeOutTask(timeout: Long): PreciseCountDownTimer {
        return TimeoutTimer(timeout, this)
    }

    /**
     * A nested class, not an inner one, that holds the view explicitly. On finish it passes false,
     * so a showing ad keeps the splash open.
     */
    class TimeoutTimer(private val duration: Long, private val view: SplashView) : PreciseCountDownTimer(duration, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            LogUtil.logDebug(view.TAG, "倒计时剩余: ${millisUntilFinished}ms")
        }

        override fun onFinish() {
            LogUtil.logDebug(view.TAG, "倒计时结束!!!")
            LogUtil.logInfo("SkyLoader", "业务测冷开屏计时器onFinish, $duration")
            view.handleSplashTimeout(false)
        }

    }


    /**
     * force decides whether a showing ad blocks the close. The cold-start timer passes false and
     * leaves an ad on screen; the max-display timer passes true and closes regardless. Nothing
     * happens while the activity is finishing or destroyed.
     */
    fun handleSplashTimeout(force: Boolean = false) {
        LogUtil.logInfo(TAG, "处理开屏页整体超时........")
        // 如果Activity正在销毁，则不处理
        if (ViewContextUtil.getActivity(this)?.isFinishing == true || ViewContextUtil.getActivity(this)?.isDestroyed == true) {
            LogUtil.logInfo(TAG, "Activity is finishing, ignore")
            return
        }

        // 如果广告正在显示，则不进行超时关闭
        if (adContainer?.isAdShowing() == true && !force) {
            LogUtil.logDebug(TAG, "AD is showing , ignore")
            return
        }

        // A zero SpeedUtil.retryCount is set to 7 here; any other value is left as it is.
        if (SpeedUtil.retryCount== 0) {
            SpeedUtil.retryCount=7
        }

        LogUtil.logDebug(TAG, "冷启动开屏页超时---------------------->>>>>>>>>>adStatus=" + SpeedUtil.retryCount)

        // Reports which ad stage had been reached when the timeout closed the splash, e.g. 3 if
        // the ad loaded but never showed.
        adContainer?.trackAdTimeoutEvent(adStatus) // 上报超时事件

        dismiss()
    }

    /**
     * Measures with the exact display width and height and lays out at the origin, so the children
     * have sizes before the view is attached.
     */
    private fun setupLayout() {
        val displayMetrics = this.getResources().getDisplayMetrics()
        this.measure(
            View.MeasureSpec.makeMeasureSpec(
                displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                displayMetrics.heightPixels,
                View.MeasureSpec.EXACTLY
            )
        )
        // 布局子视图
        this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight())
    }

    private fun addToDecorView(activity: ComponentActivity) {
        val decorView = activity.getWindow().getDecorView() as ViewGroup
        // 避免多次自己添加到DecorView
        if (this.getParent() != null) {
            val parent = this.getParent() as ViewGroup
            parent.removeView(this)
        }
        // 添加到DecorView
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        // Maximum elevation keeps the overlay above the decor view's other children.
        this.setElevation(Float.MAX_VALUE)
        decorView.addView(this, params)
    }

    private fun setupImmersiveMode(activity: PBaseActivity) {
        try {
            val window = activity.getWindow()

            // These layout flags let content draw behind the status and navigation bars. Together
            // with transparent bar colours, this lets the overlay paint the full screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 设置系统UI可见性标志
                window.getDecorView().setSystemUiVisibility(
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                )

                // 设置全透明
                window.setStatusBarColor(Color.TRANSPARENT)
                window.setNavigationBarColor(Color.TRANSPARENT)
            }
            LogUtil.logDebug(TAG, "沉浸式模式设置完成 - SplashView现在能覆盖状态栏和导航栏区域")
        } catch (e: java.lang.Exception) {
            LogUtil.logError(TAG, "设置沉浸式模式失败: " + e.message)
        }
    }

    /**
     * Reveals the footer that init left invisible and re-shows every child, in case anything was
     * hidden before show.
     */
    private fun setViewVisibility() {
        this.setVisibility(VISIBLE)

        rootLayout.setVisibility(VISIBLE)
        bottomLayout?.setVisibility(VISIBLE)
        logoImage?.setVisibility(VISIBLE)
        appNameText?.setVisibility(VISIBLE)
        copyrightText?.setVisibility(VISIBLE)
        adContainer?.setVisibility(VISIBLE)
    }

    /**
     * Every close path ends here. If the registry reports nothing showing, it returns early, so
     * repeated calls from timers, ad close and failure handling stop at this check.
     */
    fun dismiss() {
        LogUtil.logInfo(TAG, "SplashView dismiss")
        if (!SplashComponentRegistry.isShowing()) {
            LogUtil.logInfo(TAG, "SplashView is not showing ,ignore dismiss ")
            return
        }

        // 取消计时器
        timeOutTask?.cancel()
        splashMaxDisplayTimeOutTask?.cancel()

        // 执行dismiss动画
        try {
            // 400ms fade to transparent. Removal and onDismiss wait for the end action, and if
            // starting the animation throws, completeDismiss runs directly.
            this.animate()
                .alpha(0f)
                .setDuration(400)
                .withEndAction { completeDismiss() }
                .start()

        } catch (e: Exception) {
            LogUtil.logError(TAG, "Start dismiss animation failed, message=" + e.message)
            // 动画失败，直接完成dismiss
            completeDismiss()
        }
    }

    private fun completeDismiss() {
        try {
            LogUtil.logDebug(TAG, "completeDismiss...")
            // Order: the view model is told first, then the view is removed, then the listener is
            // notified. Removal triggers onDetachedFromWindow, which cancels the timers again and
            // unregisters the lifecycle observer.
            construct.onSplashClose()
            // 从父视图中移除
            val parent = this.getParent()
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            splashDisplayCallback?.onDismiss()
            LogUtil.logInfo(TAG, "Splash view dismissed")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "Dismiss splash view failed, message=" + e.message)
        }
    }


    /**
     * Code 111004 with a non-blank uid closes the splash at once. Any other failure only marks the
     * ad as failed and waits for the 1103 result. Example: a failure with another code before 1103
     * returns sets isAdFailed, and a later status 2 then closes the splash.
     */
    fun onAdFailedActionNew(code: String?, message: String?) {
        LogUtil.logDebug(TAG, "AD onAdFailed，code=" + code + ",message=" + message)
        if (!SplashComponentRegistry.isShowing()) {
            LogUtil.logDebug(TAG, "开屏页已经关闭了，不处理")
            return
        }
        if (code == "111004" && !AppSettings.uid.isBlank()) {
            LogUtil.logDebug(TAG, "不需要广告，直接关闭开屏页")
            dismiss()
            return
        }
        LogUtil.logInfo(TAG, "广告加载失败了.....")
        isAdFailed.set(true)
        tryDismissSplash()
    }

    @MainThread
    private fun tryDismissSplash() {
        LogUtil.logDebug(TAG, "尝试关闭开屏页,1103接口是否返回=" + isApi1103Finished.get() + ",广告是否失败=" + isAdFailed.get())
        if (isApi1103Finished.get() && isAdFailed.get()) {
            // 只有当1103接口返回，并且广告页也加载失败了，才去关闭开屏页
            LogUtil.logInfo(TAG, "1103接口返回 并且 广告页也加载失败了，直接关闭开屏页")
            ViewContextUtil.getActivity(this)?.runOnUiThread {
                LogUtil.logDebug(TAG, "真正触发dismiss...")
                dismiss()
            }
        }
    }

    /**
     * The 1103 result counts only while the cold-start timer has not finished (or does not exist)
     * and the splash is showing, and only for status 2 or 3. Any other status leaves
     * isApi1103Finished false, so a pending ad failure alone will not close the splash.
     */
    private fun handle1103StatusNew(status: Int) {
        LogUtil.logDebug(
            TAG, "1103接口返回，状态=" + status + ",adStatus=" + adStatus + ",mAdIdIsEmpty=" + mAdIdIsEmpty
        );
        if (timeOutTask?.isFinished() != true && SplashComponentRegistry.isShowing()) {
            if (status == 2 || status == 3) {
                SplashService.get()?.resetSplashState()
                isApi1103Finished.set(true)
                LogUtil.logInfo(TAG, "1103接口返回了.....")
                tryDismissSplash()
            }
        }
    }


    // ====================== 生命周期回调实现 ======================
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogUtil.logDebug(TAG, "SplashView onResume isPause=${timeOutTask?.isPaused()}")
        // The pause flag is cleared first so that dealOnLoadReady below starts the timer instead
        // of deferring it again.
        isOnPause = false

        if (!SplashComponentRegistry.isShowing()) {
            LogUtil.logDebug(TAG, "开屏页已经不显示了，不需要处理")
            return
        }

        // 如果在onPause时设置了需要启动计时器的标志，则在此处启动
        if (needStartTimerOnResume) {
            dealOnLoadReady()
            // 重置标志
            needStartTimerOnResume = false
        }
        // 如果计时器之前被暂停了，则在此处继续
        if (timeOutTask?.isPaused() == true) {
            // Continues a countdown paused in onPause. A timer just started by dealOnLoadReady is
            // not paused, so it is not resumed twice.
            timeOutTask?.resume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isOnPause = true;
        LogUtil.logDebug(TAG, "SplashView onPause")
        //暂停超时监听
        timeOutTask?.pause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.logDebug(TAG, "开屏页 onDetachedFromWindow")
        // 取消计时器
        timeOutTask?.cancel()
        splashMaxDisplayTimeOutTask?.cancel()
        //移除activity生命周期监听者
        (context as? ComponentActivity)?.lifecycle?.removeObserver(this)
    }


//    ad status change
    private fun registerAdStatusChangeListener(){
        // Returns without collecting when no LifecycleOwner is found in the context chain.
        // repeatOnLifecycle cancels collection when the owner drops below STARTED and restarts it
        // when it is started again.
        LogUtil.logDebug(TAG, "registerAdStatusChangeListener")
        // 获取 View 的生命周期拥有者
        val lifecycleOwner = getLifecycleOwner(this) ?: return
        // 在生命周期拥有者的作用域内启动协程
        lifecycleOwner.lifecycleScope.launch {
            // 在生命周期的 STARTED 状态下触发
            // Lifecycle.repeatOnLifecycle 是一个协程函数，用于在生命周期的特定状态下执行协程任务。
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 安全收集状态流，更新UI
                SplashStateHolder.state.collect{ info ->
                    LogUtil.logDebug(TAG, "收到广告状态更新: $info")
                    // Each status string maps to one handler. Unknown strings are only logged, and
                    // "onADClick" changes only the page name, not adStatus.
                    when (info.status) {
                        "onADClick" -> {
                            dealOnAdClick()
                        }
                        "onADClose" -> dealOnAdClose()
                        "onAdLoaded" -> {
                            dealOnAdLoaded()
                        }
                        "onADFail" -> {
                            dealOnAdFailed(info.code, info.message)
                        }
                        "onADShow" -> dealOnAdShow()
                        "onStartLoad" -> dealOnStartLoad()
                        else -> LogUtil.logDebug(TAG, "未知状态: ${info.status}")
                    }
                }
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it reaches a LifecycleOwner.
     * Example: a ContextThemeWrapper around an activity unwraps to the activity. A non-wrapper,
     * non-owner context yields null.
     */
    fun getLifecycleOwner(view: View): LifecycleOwner? {
        var context = view.context
        // 遍历 Context 链找到 LifecycleOwner
        while (context !is LifecycleOwner) {
            if (context !is ContextWrapper) {
                return null
            }
            context = context.baseContext
        }
        return context as LifecycleOwner
    }
}
