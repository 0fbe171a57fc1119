/*
 * Hosts an e-commerce mall ad, loaded through CsjEcMallAdLoader into a DirectionSlideLayout,
 * together with a treasure-box countdown that the user can claim for a coin reward once the ad's
 * browsing time has run. Ad events arrive through loaderListener. It stores the reward duration,
 * task id and request id, then starts the countdown either directly or through the start dialog of
 * WelfareMallRewardDialogDelegate. While the box runs, an idle-scroll countdown pauses it when the
 * user stops scrolling, and scrolling again resumes it. Reward and sign-in results come back as
 * WelfareMallV2VM LiveData and update AdVoMemCache, the task bar delegate and the coin entry.
 * Lifecycle callbacks pause and resume both countdowns, and onPause schedules a delayed ad pause
 * that a quick onResume cancels.
 */
package com.dz.business.web.ui.page

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.lanvivio.base.data.constant.AdActionType
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.WebService
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.tracker.Tracker
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareMallFragmentV2Binding
import com.dz.business.web.delegates.WelfareMallRewardDialogDelegate
import com.dz.business.web.delegates.WelfareMallTaskBarDelegate
import com.dz.business.web.interfaces.WebPageCallback
import com.dz.business.web.util.CsjEcMallAdLoader
import com.dz.business.web.vm.WelfareMallSignInUseCase
import com.dz.business.web.vm.WelfareMallV2VM
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.common.ui.font.FontStyleManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.json.JSONObject

/**
 * Lazy-loaded page that also serves as the WebPageCallback for the mall tab; most of its state is
 * read from and written back to the AdVoMemCache singleton.
 */
@NBSInstrumented
class WelfareMallFragmentV2 :
    BaseLazyFragment<WebWelfareMallFragmentV2Binding, WelfareMallV2VM>(),
    WebPageCallback {

    /**
     * Both delegates are created in initListener and nulled in onDestroyView, so every use goes
     * through ?. and does nothing before setup or after teardown.
     */
    private var taskBarDelegate: WelfareMallTaskBarDelegate? = null
    private var rewardDialogDelegate: WelfareMallRewardDialogDelegate? = null

    /**
     * The delayed reloadAdAfterPause posted by onPause; it is kept so that onResume and
     * onDestroyView can remove it from the root view's queue.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * True between onResume and onPause; onLoadSuccess shows the ad only while it is true, and
     * showTreasureBoxProgress pauses a freshly started box while it is false.
     */
    private var resumed = false
    /**
     * Set when the ad reports reward progress and cleared on a show error or close;
     * updateSearchTip shows the search bar only while it is set.
     */
    private var adOpened = false
    /**
     * Makes the order-entry exposure event fire at most once per fragment instance.
     */
    private var taskTipExposed = false
    /**
     * Values from the latest onRewardProgress; onRewardClick and the task bar's claim action send
     * taskId and requestId with the reward request.
     */
    private var rewardDuration = 0
    private var rewardProgress = 0
    private var taskId = 0
    /**
     * Reset on each onResume and reported by trackPageLeave in onPause; signInCount grows by one
     * for each reward config the view model delivers.
     */
    private var resumeTime = 0L
    private var signInCount = 0
    /**
     * The uid captured before a login flow, compared on success to detect an account switch.
     */
    private var loginUserId = ""
    private var requestId = ""
    /**
     * Task-count snapshots where -1 means no cached value. onResume compares them with
     * AdVoMemCache: a snapshot of 3 against a cached 2 triggers updateCoinEntry, and so does a
     * null cache entry, because null != -1.
     */
    private var rewardTaskCount = -1
    private var signTaskCount = -1

    /**
     * Receives every ad event from adLoader; it is nullable so onDestroyView can drop the
     * fragment's reference.
     */
    private var loaderListener: CsjEcMallAdLoader.AdLoadCallback? = object : CsjEcMallAdLoader.AdLoadCallback {
        override fun onResumeRefresh() {
            // Puts the ad back into the container when the loader asks for a refresh on resume.
            adLoader.showAd(mViewBinding.adContainer)
        }

        override fun onRewardProgress(progress: Int, duration: Int, taskId: Int, requestId: String) {
            adOpened = true
            // Reward progress means the ad is being browsed, so the layout is treated as
            // reached-top and the header is expanded without animation.
            mViewBinding.directionSlideLayout.onAdReachTop()
            mViewBinding.directionSlideLayout.expandHeader(animated = false)
            updateTipVisibility()
            updateSearchTip()
            updateOrderEntryText()
            AdVoMemCache.instance.run {
                // Snapshot the counts here so onResume can tell whether they changed while the
                // page was away.
                rewardTaskCount = ecMallAdConfig?.rewardTaskCount ?: -1
                signTaskCount = signTask?.taskCount ?: -1
                // Removes the loading or error overlay now that the ad is visible.
                mViewModel.statusPoster().dismiss().post()
                LogUtil.logDebug(TAG, "WelfareMallFragment onAdShow rewardDuration=${duration} popupSwitchOn=${welfareMallAd?.popupSwitchOn()}")
                this@WelfareMallFragmentV2.rewardDuration = duration
                this@WelfareMallFragmentV2.taskId = taskId
                this@WelfareMallFragmentV2.rewardProgress = progress
                this@WelfareMallFragmentV2.requestId = requestId
                // A positive duration means a browse task is active; zero or less hides the box.
                // For example, duration 30 with no box running and the popup switch off goes
                // straight to showTreasureBoxProgress(30).
                if(duration > 0){
                    mViewBinding.circularProgressLayoutParent.setVisibility(View.VISIBLE)
                    mViewBinding.circularProgressLayout.setVisibility(View.VISIBLE)
                    if (mViewBinding.circularProgressLayout.isShowing) {
                        // 已有倒计时在跑，重新启动滑动倒计时
                        startIdleScrollCountdown()
                    } else if (welfareMallAd?.popupSwitchOn() == true) {
                        // The box is started later by setOnStartDismissed in setupRewardDialog,
                        // once this dialog closes.
                        rewardDialogDelegate?.showStartDialog(duration)
                    } else {
                        showTreasureBoxProgress(duration)
                    }
                }else{
                    closeTreasureBoxProgress()
                }
            }
        }

        // Only the task id is kept; the reward amount is not used here.
        override fun onRewardEarned(reward: Int, taskId: Int) {
            this@WelfareMallFragmentV2.taskId = taskId
        }

        override fun onAdShowError(errorMsg: String?) {
            // Clearing adOpened before updateSearchTip hides the search bar along with the failed
            // ad.
            adOpened = false
            updateSearchTip()
            showLoadError()
        }

        override fun onLoadFailed(code: Int) {
            // The loader reports a config error with code 2, so the cached ad and mall configs are
            // pushed into it again before the error page offers a retry.
            if (code == 2) {
                LogUtil.logError(TAG, "load fail, config error")
                AdVoMemCache.instance.run {
                    welfareMallAd?.let { adLoader.updateWelfareMallAd(it) }
                    ecMallAdConfig?.let { adLoader.updateEcMallAdConfig(it) }
                }
            }
            showLoadError()
        }

        override fun onAdAction(actionType: AdActionType?) {
            // Only the reach-top action is handled; other action types are ignored.
            if (actionType == AdActionType.CSJ_WELFARE_MALL_AD_REACH_TOP) {
                mViewBinding.directionSlideLayout.onAdReachTop()
            }
        }

        override fun onAdClose() {
            adOpened = false
            updateSearchTip()
            // Clears the container so no closed ad view remains on screen.
            mViewBinding.adContainer.removeAllViews()
        }

        override fun onLoadSuccess() {
            mViewModel.statusPoster().dismiss().post()
            // A load that finishes while paused is not shown here.
            if (resumed) {
                adLoader.showAd(mViewBinding.adContainer)
            }
        }

        override fun onConfigChange() {}
    }

    /**
     * Created on first access, which needs an attached activity because of requireActivity. The
     * scene name depends on whether the host is WelfareActivity, and the listener is wired once at
     * creation.
     */
    private val adLoader: CsjEcMallAdLoader by lazy {
        CsjEcMallAdLoader(
            if(requireActivity() is WelfareActivity){
                "二级福利中心-福利商城"
            }else{
                "福利中心-福利商城"
            }
        ).apply {
            listener = loaderListener
        }
    }

    /**
     * Returns true on every call and never invokes intercept.
     */
    override fun onPageLeave(
        viewBack: Boolean,
        intercept: (Boolean) -> Unit
    ): Boolean {
        return true
    }

    /**
     * The sticky top is computed in a post because clTop1 has no layout position until the first
     * layout pass.
     */
    override fun initView() {
        // 初始化UI视图逻辑
        if (mViewModel.isFullScreen()) {
            mViewBinding.viewBottom.visibility = View.GONE
        }
        mViewBinding.flHead.post { updateStickyTop() }

        // 设置宝箱进度条的底部限制（滑动布局）
        val cpl = mViewBinding.circularProgressLayoutParent
        val dsl = mViewBinding.directionSlideLayout

        // 设置底部约束视图
        cpl.setBottomBoundView(dsl)

        // 设置初始位置：在DirectionSlideLayout上方68dp处
        val offset = DensityUtil.dp2px(68)
        // The box is bounded by the slide layout and starts 68dp above it.
        cpl.setInitialPositionAbove(dsl, offset)

        updateCoinEntry()
    }

    override fun initData() {
        // 初始化数据逻辑
        mViewModel.statusPoster().loading().post()
        LogUtil.logDebug(TAG, "WelfareMallFragment initData")
        AdVoMemCache.instance.logState()
        // Without a binding the page returns here and keeps the loading status.
        if(!hasViewBinding()) return
        updateTipVisibility()
        updateSearchTip()
        updateOrderEntryText()
        // The preload starts only under WelfareActivity; in other hosts this method starts no ad
        // load.
        if(activity is WelfareActivity){
            adLoader.loadAd(requireActivity(), mViewBinding.adContainer, "福利商城初始化-加载广告", isPreLoad = true)
        }
    }

    private fun updateStickyTop() {
        // The slide layout sticks 25dp below the top of clTop1.
        mViewBinding.directionSlideLayout.setStickyTopY(mViewBinding.clTop1.top + DensityUtil.dp2px(25))
    }

    /**
     * Clears pendingRunnable first so a later onResume does not try to remove a runnable that has
     * already run. Exceptions from handlePause are swallowed.
     */
    private fun reloadAdAfterPause() {
        pendingRunnable = null
        if (isFragmentGone()) return
        try {
            adLoader.handlePause(requireActivity())
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs the box countdown for rewardDuration seconds. When it finishes, it marks the task bar
     * reward as pending and stops the idle countdown.
     */
    private fun showTreasureBoxProgress(rewardDuration: Int) {
        LogUtil.logDebug(TAG, "WelfareMallFragment showTreasureBoxProgress seconds=$rewardDuration")
        if (rewardDuration <= 0) return
        mViewBinding.circularProgressLayout.apply {
            // The box shows the number under it only when the ad's countdown switch is on; with no
            // cached ad it is false.
            bottomTextShowNum = AdVoMemCache.instance.welfareMallAd?.countdownSwitchOn() ?: false
            setProgress(rewardDuration)
            startCountdown {
                LogUtil.logDebug(TAG, "宝箱倒计时结束，任务完成")
                mViewModel.trackShowEvent("BoxDoneShow")
                taskBarDelegate?.rewardPending = true
                // 宝箱倒计时结束，停止空闲倒计时
                stopIdleScrollCountdown()
            }
            // If the box was started while the page is not resumed, it is paused at once;
            // onActivityResume in onResume continues it.
            if (!resumed) onActivityPause()
        }
        mViewModel.trackShowEvent("BoxUnDoneShow")
        // 启动无操作倒计时
        startIdleScrollCountdown()
    }

    /**
     * 启动滑动无操作倒计时，超时后自动暂停宝箱进度条
     * 从 AdVoMemCache.welfareMallAd.taskPausedDuration 读取超时秒数
     */
    private fun startIdleScrollCountdown() {
        // Returns when there is no ad config or no paused duration; a value of zero or less turns
        // idle pausing off.
        val idleSec = AdVoMemCache.instance.welfareMallAd?.getTaskPausedDuration() ?: return
        LogUtil.logDebug("CsjEcMallAdLoader.TAG", "WelfareMallFragment startIdleScrollCountdown idleSec=$idleSec")
        if (idleSec <= 0) return

        // When no scrolling happens for idleSec seconds, the box is paused and a hint toast is
        // shown for 3000 ms.
        mViewBinding.directionSlideLayout
            .startIdleCountdown(
                seconds = idleSec,
                onIdle = {
                    mViewBinding.circularProgressLayout.onPause()
                    ToastManager.showStringResWithDuration(R.string.web_idle_scroll_hint, 3000L)
                }
            )

        // idle 启动时，宝箱立即开跑，无操作计时只暂停它
        mViewBinding.circularProgressLayout.onResume()

        // 监听滑动状态：停止滑动后，宝箱处于手动暂停时恢复
        mViewBinding.directionSlideLayout.onScrollingStateChanged = { isScrolling ->
            if (!isScrolling) {
                if (mViewBinding.circularProgressLayout.isManualPaused) {
                    mViewBinding.circularProgressLayout.onResume()
                } else {
                    LogUtil.logDebug("WelfareMallFragmentV2_TAG", "停止滑动，宝箱无需恢复，当前状态 isManualPaused = false")
                }
            }
        }
    }

    /**
     * Removing the scrolling handler as well means a later scroll stop can no longer resume the
     * box.
     */
    private fun stopIdleScrollCountdown() {
        mViewBinding.directionSlideLayout.stopIdleCountdown()
        mViewBinding.directionSlideLayout.onScrollingStateChanged = null
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        // Success shows an icon toast sized 50x46dp when an activity is present, otherwise a plain
        // toast. It then re-snapshots signTaskCount, so onResume does not see this change as
        // external, and updates the coin entry; other result types are ignored.
        mViewModel.signInTasks.observe(owner) { result ->
            when (result) {
                is WelfareMallSignInUseCase.SignInResult.SignInSuccess -> {
                    val activity = getActivity()
                    if (activity != null) {
                        ToastManager.showRectangleToast(
                            result.message ?: "签到成功",
                            1,
                            R.drawable.web_gain_coin,
                            ScreenUtil.dip2px(activity, 50),
                            ScreenUtil.dip2px(activity, 46), 1
                        )
                    } else {
                        LogUtil.logInfo(TAG, "签到成功但 activity 为空，降级为普通 Toast")
                        ToastManager.showTextIfActive(result.message ?: "签到成功")
                    }
                    taskBarDelegate?.refreshSignInStatus()
                    signTaskCount = AdVoMemCache.instance.signTask?.taskCount ?: -1
                    updateCoinEntry()
                }

                is WelfareMallSignInUseCase.SignInResult.SignInFailure -> {
                    ToastManager.showTextIfActive(result.message ?: "签到失败，请稍后重试")
                }

                else -> {}
            }
        }

        // A non-null config arrives after a reward claim. The success dialog reads the gold amount
        // before setEcMallAdConfig stores the new config, so it shows the old config's value. Its
        // last argument is true when no reward tasks remain (rewardTaskCount == 0). Closing the
        // dialog reloads the ad through setOnSuccessClose.
        mViewModel.adConfig.observe(owner) { config ->
            if (config != null) {
                adLoader.handOutReward()
                closeTreasureBoxProgress()
                rewardDialogDelegate?.showSuccessDialog(
                    AdVoMemCache.instance.ecMallAdConfig?.rewardTaskGold ?: 0,
                    rewardDuration,
                    config.rewardTaskCount == 0
                )
                AdVoMemCache.instance.setEcMallAdConfig(config)
                rewardTaskCount = config.rewardTaskCount
                adLoader.updateEcMallAdConfig(config)
                signInCount += 1
                taskBarDelegate?.refreshAfterReward()
                updateCoinEntry()
            }
        }
    }

    /**
     * Used by the error page's action: it shows loading, reloads without preload and reports
     * traffic again.
     */
    private fun retryLoadAd() {
        mViewModel.statusPoster().loading().post()
        adLoader.loadAd(requireActivity(), mViewBinding.adContainer, "失败重试", isPreLoad = false)
        requestTrafficAd()
    }

    /**
     * Called when the slide layout becomes sticky, as if the user had swiped up.
     */
    private fun reloadAd() {
        adLoader.onSwipeUp()
    }

    /**
     * Hides the box, cancels its countdown and stops idle pausing. It runs for a non-positive
     * duration, after a reward, on resume when no reward tasks remain, and on destroy.
     */
    private fun closeTreasureBoxProgress() {
        LogUtil.logDebug(TAG, "WelfareMallFragment closeTreasureBoxProgress")
        mViewBinding.circularProgressLayoutParent.visibility = View.GONE
        mViewBinding.circularProgressLayout.cancel()
        stopIdleScrollCountdown()
    }

    /**
     * AppSettings chooses between a mall-tab pre-render through WebService and a scene trigger
     * through SceneAdService with the current login state; either call is skipped when its service
     * is null.
     */
    override fun firstPreload() {
        LogUtil.logDebug(
            TAG,
            "WelfareMallFragment firstPreload isAdded=${isAdded} viewBindingIsInitialized=${hasViewBinding()}",
        )
        val appSettings = AppSettings.instance
        LogUtil.logDebug(TAG, "WelfareMallFragment mallTabPreloadEnable=${appSettings.mallTabPreloadEnable}")

        if (appSettings.mallTabPreloadEnable){
            WebService.get()?.preRenderOrPreloadMallTabAd("福利-预渲染", true)
            LogUtil.logDebug("WelfareMallFragmentV2_TAG", "商城Tab预渲染触发 scene=首页-非推荐tab tabTag=福利")
        }else{//走老逻辑
            LogUtil.logDebug("WelfareMallFragmentV2_TAG", "福利页-预加载-mallTabPreloadEnable=false,根据老的逻辑 触发预加载不触发预渲染")
            activity?.let { SceneAdService.get()?.onSceneTrigger(it, true, false,CommInfoUtil.isLogin()) }
        }
    }

    /**
     * Stores AppSettings.uid before login and compares it after success. If it differs,
     * the ad is reloaded and onSuccess is skipped. On failure only a log line is written and
     * onSuccess never runs.
     */
    private fun requireLogin(onSuccess: (() -> Unit)?) {
        loginUserId = AppSettings.instance.uid
        val intent = PersonalMR.get().login()
        intent.setRouteCallback("WelfareMallFragmentV2_TAG", object : LoginCallback {
            override fun onLoginSuccess() {
                val currentUserId = AppSettings.instance.uid
                LogUtil.logDebug(
                    "WelfareMallFragmentV2_TAG",
                    "登录成功，当前用户ID=${currentUserId}，登录前用户ID=${loginUserId}"
                )
                // Tips and order text are refreshed on every successful login, whether or not the
                // account changed.
                updateTipVisibility()
                updateOrderEntryText()
                if (currentUserId != loginUserId) {
                    LogUtil.logDebug("WelfareMallFragmentV2_TAG", "登录后用户ID变化，重置浏览任务并重新加载广告")
                    adLoader.loadAd(
                        requireActivity(),
                        mViewBinding.adContainer,
                        "登录切换账号-重新加载广告",
                        isPreLoad = false
                    )
                } else {
                    LogUtil.logDebug("WelfareMallFragmentV2_TAG", "登录后用户ID没有变化，执行后续任务")
                    onSuccess?.invoke()
                }
            }

            override fun onLoginFail(code: Int, msg: String) {
                LogUtil.logDebug("WelfareMallFragmentV2_TAG", "登录失败 code=$code msg=$msg")
            }
        })
        intent.start()
    }

    /**
     * The continue dialog pauses the box and the idle timer while it shows. On dismiss it resumes
     * the idle timer, but resumes the box only if idle has not fired, so an idle-paused box waits
     * for the next scroll stop. The cast fails if the host is not an AppCompatActivity.
     */
    private fun setupRewardDialog() {
        rewardDialogDelegate = WelfareMallRewardDialogDelegate(mViewModel).apply {
            setOnStartDismissed { seconds ->
                if (seconds > 0) {
                    showTreasureBoxProgress(seconds)
                }
            }
            setOnContinueStart {
                mViewBinding.circularProgressLayout.onPause()
                mViewBinding.directionSlideLayout.onIdleCountdownPause()
            }
            setOnContinueDismiss {
                mViewBinding.directionSlideLayout.onIdleCountdownResume()
                if (!mViewBinding.directionSlideLayout.isIdleFired) {
                    mViewBinding.circularProgressLayout.onResume()
                }
            }
            setOnSuccessClose {
                adLoader.loadAd(requireActivity(), mViewBinding.adContainer, "领取奖励成功后刷新广告", isPreLoad = false)
            }
        }.also { it.bind(requireActivity() as AppCompatActivity,this) }
    }

    /**
     * The task bar's dialog show and dismiss actions pause and resume the box the same way as the
     * continue dialog. The initial refresh runs only when a sign task or ad config is already
     * cached.
     */
    private fun setupTaskBar() {

        taskBarDelegate = WelfareMallTaskBarDelegate(
            mViewBinding.vTaskBarEntry,
            mViewBinding.vTaskBarEntryComplete,
            mViewModel
        ).apply {
            // Returning true consumes the click when logged out and starts login with no follow-up
            // action.
            clickInterceptor = {
                if (!CommInfoUtil.isLogin()) {
                    requireLogin(null)
                    true // 未登录时拦截
                } else false
            }
            // Reads taskId and requestId at click time, so it sends the latest values from
            // onRewardProgress.
            claimRewardAction = {
                mViewModel.requestReward(taskId, requestId)
            }
            orderAction = {
                LogUtil.logDebug(TAG, "下单任务点击 taskId=${mViewModel.getCachedOrderTask()?.taskId}")
            }
            dialogShowAction = {
                // 半弹窗显示：暂停宝箱进度条和 idle 倒计时
                LogUtil.logDebug(TAG, "半弹窗显示，暂停宝箱和滑动倒计时")
                mViewBinding.circularProgressLayout.onPause()
                mViewBinding.directionSlideLayout.onIdleCountdownPause()
            }
            dialogDismissAction = {
                // 半弹窗消失：恢复宝箱进度条和 idle 倒计时（若 idle 未触发）
                LogUtil.logDebug(TAG, "半弹窗消失，宝箱和滑动倒计时恢复 isIdleFired=${mViewBinding.directionSlideLayout.isIdleFired}")
                mViewBinding.directionSlideLayout.onIdleCountdownResume()
                // 只有当 idle 倒计时未触发时，才恢复宝箱进度条
                if (!mViewBinding.directionSlideLayout.isIdleFired) {
                    mViewBinding.circularProgressLayout.onResume()
                }
            }
        }.also { it.bind(requireActivity() as AppCompatActivity,this) }

        // 已有签到任务或广告配置缓存时刷新任务栏
        if (mViewModel.getCachedSignTask() != null || mViewModel.getCachedAdConfig() != null) {
            taskBarDelegate?.refresh()
        }
    }

    /**
     * A total of 120 shows "120" with the incomplete entry; a total of 0 or less shows "0" with
     * the complete entry.
     */
    private fun updateCoinEntry() {
        val totalCoins = mViewModel.getTotalTaskAward()
        if (totalCoins > 0) {
            mViewBinding.tvCoinNum.text = totalCoins.toString()
            mViewBinding.vTaskBarEntry.visibility = View.VISIBLE
            mViewBinding.vTaskBarEntryComplete.visibility = View.GONE
        } else {
            mViewBinding.tvCoinNum.text = "0"
            mViewBinding.vTaskBarEntry.visibility = View.GONE
            mViewBinding.vTaskBarEntryComplete.visibility = View.VISIBLE
        }
    }

    /**
     * The retry action calls retryLoadAd. The loader is told the ad is closed, and a no-ad page
     * view is tracked.
     */
    private fun showLoadError() {
        mViewModel.statusPoster().statusError(null).setDescription("当前无法展示，请稍后再试")
            .setActionText("点击重试")
            .actionWidth(260)
            .actionBackground(R.drawable.common_refresh_btn_bg)
            .actionTextColor(ContextCompat.getColor(requireContext(), R.color.common_E1442E))
            .setActionListener { retryLoadAd() }.post()
        adLoader.handleAdClose()
        trackAppViewScreen()
    }

    /**
     * Sends a Sensors $AppViewScreen event for the no-ad page. IsPad and IsFold are added only
     * when known, and any exception is printed rather than thrown.
     */
    private fun trackAppViewScreen() {
        try {
            val properties = JSONObject()
            val title= if(activity is WelfareActivity) "二级福利中心-福利商城" else "福利中心-福利商城"
            properties.put("\$pageName", "无广告页面")
            properties.put("\$screen_name","福利商城无广告页面")
            properties.put("\$positionName","福利商城")
            properties.put("\$title",title)
            CommInfoUtil.isPad()?.let {
                properties.put("IsPad", it)
            }
            CommInfoUtil.isFold()?.let {
                properties.put("IsFold", it)
            }
            properties.put("SystemFontSize", FontStyleManager.instance.systemFontSize())
            properties.put("SysFontSizeNum", AppModule.getApplication().resources.configuration.fontScale)
            properties.put("FontSizeDesc", FontStyleManager.instance.fontSizeDesc())
            Tracker.trackToSensor("\$AppViewScreen", properties)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getPageId(): String = "welfare_wall_tab"
    override fun getPageName(): String = "福利商城V2"
    override val lazyTag: PageLazyTag
        get() = PageLazyTag.FRAGMENT_WELFARE_WALL_V2

    /**
     * Both delegates are created here, so they are null before this runs. A sticky state triggers
     * reloadAd, and leaving the top re-evaluates the search bar.
     */
    override fun initListener() {
        setupTaskBar()
        setupRewardDialog()
        mViewBinding.vOrderBarEntry.setOnClickListener{ onOrderEntryClick(it) }
        mViewBinding.directionSlideLayout.onStickyStateChanged = { isSticky ->
            LogUtil.logDebug(TAG, "onStickyStateChanged isSticky=$isSticky")
            when (isSticky) {
                true -> reloadAd()
                false -> Unit
            }
        }
        mViewBinding.directionSlideLayout.onAtTopChanged = { atTop ->
            if (atTop) {
                mViewBinding.clTop2.visibility = View.GONE
            } else {
                updateSearchTip()
            }
        }
        mViewBinding.circularProgressLayout.setOnClickListener { onRewardClick(it) }
        // 同步广告父容器和宝箱父容器的translationY，保证同步移动
        mViewBinding.directionSlideLayout.onOffsetChanged = { scrollY ->
            mViewBinding.circularProgressLayoutParent.syncParentTranslationBase(scrollY)
        }
    }

    /**
     * The order tip needs an order task; the browse tip needs an ad config or a sign task. When
     * the browse tip shows alone its bottom padding is set to 0, and the wrapper shows if either
     * tip does.
     */
    private fun updateTipVisibility() {
        val ecMallAdConfig = AdVoMemCache.instance
        val hasOrderTask = ecMallAdConfig.orderTask != null
        mViewBinding.clOrderTip.setVisibility(if (hasOrderTask) View.VISIBLE else View.GONE)
        if (hasOrderTask) {
            mViewBinding.tvOrderDec.setText(ecMallAdConfig.orderTask?.guideTip?:"")
        }
        val hasBrowseTask = ecMallAdConfig.ecMallAdConfig != null || ecMallAdConfig.signTask != null
        mViewBinding.clTaskTip.setVisibility(if (hasBrowseTask) View.VISIBLE else View.GONE)
        if (!hasOrderTask && hasBrowseTask) {
            mViewBinding.clTaskTip.setPadding(
                mViewBinding.clTaskTip.paddingLeft, mViewBinding.clTaskTip.paddingTop,
                mViewBinding.clTaskTip.paddingRight, 0
            )
        }
        mViewBinding.clCoinTaskTip.setVisibility(if (hasOrderTask || hasBrowseTask) View.VISIBLE else View.GONE)
        if(!taskTipExposed && hasOrderTask){
            taskTipExposed=true
            DzTrackEvents.get().operationExposure().positionName("福利商城广告").contentName("下单返入口").track()
        }
    }

    private fun updateOrderEntryText() {
        mViewBinding.vOrderBarEntry.text = if (CommInfoUtil.isLogin()) {
            getString(R.string.web_click_to_view)
        } else {
            getString(R.string.web_login_to_get)
        }
    }

    /**
     * When logged out, the order guide opens only after a login that keeps the same uid, as
     * requireLogin decides.
     */
    private fun onOrderEntryClick(view: View) {
        trackClick()
        if (!CommInfoUtil.isLogin()) {
            requireLogin { WebMR.get().welfareMallOrderGuide().start() }
        } else {
            WebMR.get().welfareMallOrderGuide().start()
        }
    }

    private fun trackClick(){
        DzTrackEvents.get().operationClick().positionName("福利商城广告").contentName("下单返入口").track()
    }

    /**
     * A finished box requests the reward, and only the logged-in path tracks CoinClick. An
     * unfinished box shows the continue dialog with the stored duration and progress.
     */
    private fun onRewardClick(view: View) {
        if (mViewBinding.circularProgressLayout.isFinish()) {
            if (!CommInfoUtil.isLogin()) {
                requireLogin { mViewModel.requestReward(taskId, requestId) }
            } else {
                LogUtil.logDebug(TAG, "WelfareMallFragment 领取奖励")
                mViewModel.requestReward(taskId, requestId)
                mViewModel.trackSimpleEvent("CoinClick")
            }
        } else {
            LogUtil.logDebug(TAG, "WelfareMallFragment 请等待任务完成")
            rewardDialogDelegate?.showContinueDialog(
                rewardDuration,
                rewardProgress
            )
        }
    }

    /**
     * The tip text is replaced only when non-null, and visibility is written only when it changes.
     */
    private fun updateSearchTip(){
        val ecAd = AdVoMemCache.instance.welfareMallAd
        if (ecAd != null && ecAd.searchTipSwitchOn() && adOpened) {
            ecAd.getSearchTipText()?.let { mViewBinding.tvTips.setText(it) }
            mViewBinding.clTop2.run { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        }else{
            mViewBinding.clTop2.visibility = View.GONE
        }
    }

    override fun refreshWelfareWall() {
        WelfareEvents.get().welfareWallRefresh().post(Any())
    }

    /**
     * While the binding exists, this removes the pending runnable, destroys the delegates,
     * detaches every slide-layout callback and stops both countdowns. It then drops the listener
     * and destroys the loader. Exceptions are swallowed so that super.onDestroyView always runs.
     */
    override fun onDestroyView() {
        try {
            if (hasViewBinding()) {
                pendingRunnable?.let { mViewBinding.root.removeCallbacks(it) }
                pendingRunnable = null
                taskBarDelegate?.destroy()
                taskBarDelegate = null
                rewardDialogDelegate?.destroy()
                rewardDialogDelegate = null
                mViewBinding.directionSlideLayout.onStickyStateChanged = null
                mViewBinding.directionSlideLayout.onAtTopChanged = null
                mViewBinding.directionSlideLayout.onScrollingStateChanged = null
                mViewBinding.directionSlideLayout.onOffsetChanged = null
                mViewBinding.directionSlideLayout.stopIdleCountdown()
                closeTreasureBoxProgress()
            }
            loaderListener = null
            adLoader.destroyLoader()
        } catch (e: Throwable) {
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logDebug("WelfareMallFragmentV2_TAG", "onPause")
        try {
            // Cleared first so that ad callbacks arriving during the pause do not show the ad.
            resumed = false
            rewardDialogDelegate?.dismissSuccessDialog()
            if (hasViewBinding()) {
                mViewBinding.circularProgressLayout.onActivityPause()
                // 页面不可见时暂停 idle 倒计时
                mViewBinding.directionSlideLayout.onIdleCountdownPause()
            }
        } catch (e: Throwable) {}
        // 埋点离开页面
        mViewModel.trackPageLeave(resumeTime, signInCount)

        // Any earlier runnable is replaced, and handlePause runs 500 ms later unless onResume
        // comes first and cancels it.
        pendingRunnable?.let {
            mViewBinding.root.removeCallbacks(it)
        }
        pendingRunnable = Runnable { reloadAdAfterPause() }
        mViewBinding.root.postDelayed(pendingRunnable!!, 500)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.logDebug("WelfareMallFragmentV2_TAG", "onResume")
        // Cancels a pause scheduled less than 500 ms ago, so a quick return never pauses the
        // loader.
        pendingRunnable?.let {
            mViewBinding.root.removeCallbacks(it)
        }
        pendingRunnable = null
        resumeTime = System.currentTimeMillis()
        signInCount = 0
        // Traffic is reported on resume only when the loader already holds a usable ad.
        if (adLoader.hasUsableAd(requireActivity())) {
            requestTrafficAd()
        }
        resumed = true
        // A cached count of zero means no reward tasks remain, so the box is removed.
        if (AdVoMemCache.instance.ecMallAdConfig?.rewardTaskCount == 0) {
            closeTreasureBoxProgress()
        }
        LogUtil.logDebug(TAG, "WelfareMallFragment onResume taskCounts=${rewardTaskCount} ${AdVoMemCache.instance.ecMallAdConfig?.rewardTaskCount}")
        // Compares the cache with the snapshots taken in onRewardProgress and after sign-in or
        // reward, and refreshes the coin entry only on a difference.
        if (AdVoMemCache.instance.ecMallAdConfig?.rewardTaskCount != rewardTaskCount ||
            AdVoMemCache.instance.signTask?.taskCount != signTaskCount
        ) {
            LogUtil.logDebug(TAG, "WelfareMallFragment onResume 任务次数发生变化，需要更新UI")
            updateCoinEntry()
        }
        adLoader.handleResume(requireActivity())
        mViewBinding.circularProgressLayout.onActivityResume()
        // 恢复 idle 倒计时（宝箱未完成时）
        mViewBinding.directionSlideLayout.onIdleCountdownResume()
        //hiveViewEvent
        DzTrackEvents.get()
            .hivePv()
            .eventName("page_view")
            .omap(
                OmapNode().apply {
                    rgts =  AppSettings.instance.rgts
                    nowChTime =  AppSettings.instance.nowChTime
                    is_login =if(CommInfoUtil.isLogin()) 1 else 0
                    pageName = "福利商城"
                }
            )
            .qmap(QmapNode().apply {
                eventType = "page_view"
            })
            .track()
    }

    /**
     * Reports traffic for ad position 144 with the cached ad id (empty when no ad is cached) and
     * its block config id.
     */
    private fun requestTrafficAd() {
        LogUtil.logInfo(TAG, "福利商城-广告流量请求 pos=144")
        AdVoMemCache.instance.run {
            AdManager.instance.reportTrafficReach(
                144,
                welfareMallAd?.adId.orEmpty(),
                welfareMallAd?.blockConfigId
            )
        }
    }

    companion object {
        /**
         * Log tag for most log calls in this class; some calls use a literal tag instead.
         */
        private const val TAG = "CsjEcMallAdLoader"
    }
}
