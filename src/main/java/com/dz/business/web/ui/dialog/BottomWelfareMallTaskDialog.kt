/*
 * Drives a bottom-sheet dialog with a balance header and up to three reward task rows: daily
 * sign-in, timed browsing and ordering. bind fills every row once and hides a row and its divider
 * when that row's data is null. updateAfterRewardClaimed and updateSignInStatus later refresh only
 * the balance and one row. Button taps go to the view model's route intent, and the claim, order
 * and "tomorrow" taps close the dialog first.
 */
package com.dz.business.web.ui.dialog

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareMallTaskSheetBinding
import com.dz.business.web.ui.compoent.OrderTooltipPopup
import com.dz.business.web.vm.WelfareMallTaskDialogVM
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.ad.vo.EcMallAdConfigVo
import com.dz.platform.ad.vo.ShopCenterSignTaskVo

/**
 * 福利商城任务弹窗：展示签到、浏览和下单任务。
 */
class BottomWelfareMallTaskDialog(context: Context) :
    BaseDialogComp<WebWelfareMallTaskSheetBinding, WelfareMallTaskDialogVM>(context) {

    /**
     * Info popup for the order row, toggled by ivOrderTip and closed in dismiss along with the
     * sheet.
     */
    private val orderTooltip = OrderTooltipPopup(context)

    /**
     * For a non-negative count exactly one control shows. canClaim=true shows only the claim
     * button whatever the count, canClaim=false with count 3 shows only browse, and canClaim=false
     * with count 0 shows only the "tomorrow" text.
     */
    private fun applyBrowseState(rewardCount: Int, canClaim: Boolean) {
        // 可领取时显示领取按钮；否则有剩余次数显示浏览按钮，无剩余次数显示明日再来
        mViewBinding.btnClaimReward.visibility = if (canClaim) View.VISIBLE else View.GONE
        mViewBinding.tvBrowseTomorrow.visibility = if (!canClaim && 0 == rewardCount) View.VISIBLE else View.GONE
        mViewBinding.btnBrowse.visibility = if (!canClaim && rewardCount > 0) View.VISIBLE else View.GONE
    }

    private fun applySignInState(isDone: Boolean) {
        // The total is fixed at one, so the description reads 0/1 or 1/1.
        val count = if (isDone) 1 else 0
        mViewBinding.tvSignInDesc.text = "每日访问商城页面可得，当前已完成${count}/1次"
        mViewBinding.btnSignIn.visibility = if (isDone) View.GONE else View.VISIBLE
        mViewBinding.tvSignInTomorrow.visibility = if (isDone) View.VISIBLE else View.GONE
    }

    /**
     * bind is the only method that sets row visibility, so the update methods never reveal a row
     * it hid. A null orderRewardCount hides the order row and ignores orderTodayEligible.
     */
    fun bind(
        signInTask: ShopCenterSignTaskVo?,
        ecMallAdConfigVo: EcMallAdConfigVo?,
        userBalance: Int,
        hasClaimAdBeenClaimed: Boolean,
        orderRewardCount: Int? = null,
        orderTodayEligible: Boolean = true
    ) {
        // 顶行：余额
        mViewBinding.tvCoinDesc.text =
            context.getString(R.string.web_task_coin_desc, userBalance)

        // 每日签到行
        if (signInTask != null) {
            mViewBinding.clSignInRow.visibility = View.VISIBLE
            mViewBinding.tvSignInCoinAmount.text = signInTask.taskAward.toString()
            applySignInState(signInTask.isDone)
        } else {
            mViewBinding.clSignInRow.visibility = View.GONE
            // The divider is hidden with the row so no stray line is left under a hidden row.
            mViewBinding.vSignInRowLine.visibility = View.GONE
        }

        // 浏览任务行
        if (ecMallAdConfigVo != null) {
            mViewBinding.clBrowseRow.visibility = View.VISIBLE
            mViewBinding.tvBrowseCoinAmount.text =
                ecMallAdConfigVo.rewardTaskGold.toString()
            val welfareAdVoMap = AdVoMemCache.instance.getWelfareMallAd()
            // With no cached welfare-mall ad, a duration of 0 is passed to the description
            // formatter.
            val taskDuration = welfareAdVoMap?.getTaskDuration() ?: 0
            mViewBinding.tvBrowseDesc.text =
                ecMallAdConfigVo.getBrowseTaskDesc(taskDuration)
            // hasClaimAdBeenClaimed is passed as canClaim, so true shows the claim button.
            applyBrowseState(ecMallAdConfigVo.rewardTaskCount, hasClaimAdBeenClaimed)
        } else {
            mViewBinding.clBrowseRow.visibility = View.GONE
            mViewBinding.vBrowseRowLine.visibility = View.GONE
        }

        // 下单任务行
        if (orderRewardCount != null) {
            mViewBinding.clOrderRow.visibility = View.VISIBLE
            // The amount gets a "约" prefix, so 50 shows as "约50".
            mViewBinding.tvOrderCoinAmount.text = "约$orderRewardCount"
            val eligible = orderTodayEligible
            // 今日可下单时显示下单按钮，否则显示明日再来
            mViewBinding.btnOrder.visibility =
                if (eligible) View.VISIBLE else View.GONE
            mViewBinding.tvOrderTomorrow.visibility =
                if (eligible) View.GONE else View.VISIBLE
        } else {
            mViewBinding.clOrderRow.visibility = View.GONE
            mViewBinding.vOrderRowLine.visibility = View.GONE
        }
    }

    override fun dismiss() {
        orderTooltip.dismiss()
        // Order is tooltip, then the dismiss callback, then the base close. A null route intent
        // skips only the callback.
        mViewModel.getRouteIntent()?.doDialogDismiss()
        super.dismiss()
    }

    override fun initData() {
        dialogSetting.setBottomStyle(true)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.viewDismissArea) { dismiss() }
        registerClickAction(mViewBinding.ivClose) { dismiss() }

        registerClickAction(mViewBinding.btnSignIn) {
            mViewModel.getRouteIntent()?.doSignInClick()
        }
        registerClickAction(mViewBinding.btnBrowse) {
            mViewModel.getRouteIntent()?.doBrowseClick()
        }
        registerClickAction(mViewBinding.btnClaimReward) {
            // dismiss runs first, so doDialogDismiss fires before doClaimRewardClick. The order
            // button follows the same order.
            dismiss()
            mViewModel.getRouteIntent()?.doClaimRewardClick()
        }
        registerClickAction(mViewBinding.btnOrder) {
            dismiss()
            mViewModel.getRouteIntent()?.doOrderClick()
        }

        // Both "tomorrow" labels only close the dialog and send no task action.
        registerClickAction(mViewBinding.tvOrderTomorrow) { dismiss() }

        registerClickAction(mViewBinding.tvBrowseTomorrow) { dismiss() }

        registerClickAction(mViewBinding.ivOrderTip) {
            orderTooltip.toggle(mViewBinding.ivOrderTip)
        }

        registerClickAction(mViewBinding.tvFeedbackLink) {
            mViewModel.getRouteIntent()?.doFeedbackClick()
        }
    }

    override fun initView() {
        // Showing is reported from initView, which pairs with the dismiss report in dismiss.
        mViewModel.getRouteIntent()?.doDialogShow()
    }

    /**
     * 领币后刷新：只更新浏览任务行和总余额。
     */
    fun updateAfterRewardClaimed(ecMallAdConfigVo: EcMallAdConfigVo?, userBalance: Int){
        // The balance is refreshed before the null check, so it updates even when no ad config is
        // given.
        mViewBinding.tvCoinDesc.text =
            context.getString(R.string.web_task_coin_desc, userBalance)
        val ad = ecMallAdConfigVo ?: return
        mViewBinding.tvBrowseCoinAmount.text = ad.rewardTaskGold.toString()
        // canClaim is forced to false, so the claim button hides and browse or "tomorrow" shows by
        // the remaining count.
        applyBrowseState(ad.rewardTaskCount, false)
    }

    /**
     * 签到完成后刷新：更新签到行 + 总余额。
     */
    fun updateSignInStatus(signInTask: ShopCenterSignTaskVo?, userBalance: Int){
        // A null task returns before the balance update, unlike updateAfterRewardClaimed, so the
        // balance stays stale.
        val task = signInTask ?: return
        applySignInState(task.isDone)
        mViewBinding.tvSignInCoinAmount.text = task.taskAward.toString()
        mViewBinding.tvCoinDesc.text =
            context.getString(R.string.web_task_coin_desc, userBalance)
    }


    /**
     * Nothing is observed; all updates come through bind and the two update methods.
     */
    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
    }
}
