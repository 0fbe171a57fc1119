/*
 * Binds two task-bar entry views so that a click opens a bottom task dialog built through the
 * router, and keeps the dialog it creates so later refresh calls can push cached sign-in,
 * ad-config, balance and order data from the view model into it. The host supplies behaviour
 * through nullable callback fields, and the dialog's click handlers forward to them. The refresh
 * methods do nothing until showTaskDialog has stored a dialog. onRelease dismisses that dialog and
 * clears the stored dialog and every callback field.
 */
package com.dz.business.web.delegates

import android.view.View
import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.web.WebMR
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.ui.dialog.BottomWelfareMallTaskDialog
import com.dz.business.web.vm.WelfareMallV2VM
import com.dz.foundation.ui.utils.click.ClickUtil
import com.dz.platform.common.router.Router

/**
 * 福利商城任务栏委托
 * 负责任务栏入口点击与任务弹窗调度。
 */
class WelfareMallTaskBarDelegate(
    private val taskBarEntry: View,
    private val taskBarEntryComplete: View,
    private val viewModel: WelfareMallV2VM
) : BaseDelegate() {

    /** 任务弹窗实例 */
    private var dialog: BottomWelfareMallTaskDialog? = null

    /** 广告奖励是否等待手动领取 */
    var rewardPending = false

    /** 点击拦截回调，返回 true 时拦截 */
    var clickInterceptor: (() -> Boolean)? = null

    /** 任务弹窗显示时的回调 */
    var dialogShowAction: (() -> Unit)? = null

    /** 任务弹窗关闭时的回调 */
    var dialogDismissAction: (() -> Unit)? = null

    /** 领取广告奖励时的回调 */
    var claimRewardAction: (() -> Unit)? = null

    /** 点击订单任务时的回调 */
    var orderAction: (() -> Unit)? = null

    /**
     * Both entry views get the same handler. If clickInterceptor returns true, the click is
     * swallowed; if it is null or returns false, the dialog opens.
     */
    override fun onBind() {
        ClickUtil.registerClickAction(taskBarEntry) {
            if (clickInterceptor?.invoke() == true) return@registerClickAction
            showTaskDialog()
        }
        ClickUtil.registerClickAction(taskBarEntryComplete) {
            if (clickInterceptor?.invoke() == true) return@registerClickAction
            showTaskDialog()
        }
    }

    /** 标记广告奖励已领取并刷新弹窗状态 */
    fun refreshAfterReward() {
        // The flag is cleared first, so a dialog opened after this point is bound with
        // hasClaimAdBeenClaimed set to false.
        rewardPending = false
        dialog?.updateAfterRewardClaimed(
            ecMallAdConfigVo = viewModel.getCachedAdConfig(),
            userBalance = viewModel.getTotalTaskAward()
        )
    }

    /**
     * 刷新签到状态
     * 将最新签到与广告配置同步到弹窗。
     */
    fun refreshSignInStatus() {
        dialog?.updateSignInStatus(
            signInTask = viewModel.getCachedSignTask(),
            userBalance = viewModel.getTotalTaskAward()
        )
    }

    /** 刷新任务弹窗：缓存的签到与浏览任务同步到已打开的弹窗 */
    fun refresh() {
        // This pushes the sign-in task and balance, then the ad config and balance again, so an
        // open dialog gets every cached value except the order task.
        refreshSignInStatus()
        dialog?.updateAfterRewardClaimed(viewModel.getCachedAdConfig(), viewModel.getTotalTaskAward())
    }

    /**
     * 展示任务弹窗
     * 根据 rewardPending 同步弹窗状态并处理各类点击。
     */
    fun showTaskDialog() {
        // The click event is tracked on every call, including direct calls from host code, not
        // only taps on the entries.
        DzTrackEvents.adClose().buttonClick().elementName("领取商城任务").track()
        // The order task is read once, before the dialog is built. When it is null,
        // orderRewardCount is null and orderTodayEligible is false.
        val orderTask = viewModel.getCachedOrderTask()
        Router.onDialogCreated(
            WebMR.get().welfareMallTaskDialog()
                .onSignInClick { viewModel.submitSignInTask() }
                .onBrowseClick { dialog?.dismiss() }
                .onClaimRewardClick { claimRewardAction?.invoke() }
                .onOrderClick { orderAction?.invoke() }
                .onFeedbackClick {
                    // If helpFeedback() returns null, nothing is started, but the dialog is still
                    // dismissed below.
                    PersonalMR.get().helpFeedback()?.apply {
                        targetSection = "福利商城常见问题"
                    }?.start()
                    dialog?.dismiss()
                }
                .onDialogShow { dialogShowAction?.invoke() }
                .onDialogDismiss { dialogDismissAction?.invoke() }
        ) {
            // The safe cast leaves dialog null when the router supplies another type, which turns
            // the refresh methods into no-ops.
            dialog = it as? BottomWelfareMallTaskDialog
            // The current rewardPending value is passed as hasClaimAdBeenClaimed, so the dialog's
            // first state depends on whether refreshAfterReward ran before this.
            dialog?.bind(
                signInTask = viewModel.getCachedSignTask(),
                ecMallAdConfigVo = viewModel.getCachedAdConfig(),
                userBalance = viewModel.getTotalTaskAward(),
                hasClaimAdBeenClaimed = rewardPending,
                orderRewardCount = orderTask?.taskAward,
                orderTodayEligible = orderTask != null
            )
        }.start()
    }

    /** 关闭弹窗并释放回调 */
    override fun onRelease() {
        // The dialog is dismissed before the reference is dropped. Clearing the callbacks stops
        // the dialog's handlers from reaching host code after release.
        dialog?.dismiss()
        dialog = null
        claimRewardAction = null
        orderAction = null
        dialogShowAction = null
        dialogDismissAction = null
        clickInterceptor = null
    }

    override fun onAttach() {
    }

    override fun onDetach() {
    }
}
