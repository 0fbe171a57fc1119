/*
 * Shows the unlock-success dialog in one of two layouts held in one binding: a normal layout and a
 * coin layout. The coin layout is chosen when the route intent has a positive coin or nextCoin
 * value. Views are found by id on every access through getters scoped to each layout, and one
 * handler is registered on the matching buttons of both layouts. Continue goes to the intent's
 * doSureBack, close goes to doCloseBlock and then dismiss, and open-VIP starts recharge. After
 * subscribing, the dialog also dismisses itself on a video refresh event, or when a VIP status
 * event finds the user is VIP.
 */
package com.dz.business.detail.ui.component

import unnamed.AppEvents
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.detail.intent.AdUnlockedIntent
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.video.VideoEventBus
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailCompAdUnlockedDialogBinding
import com.dz.business.detail.vm.AdUnlockedDialogVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.widget.DzConstraintLayout
import com.dz.foundation.ui.widget.DzImageView
import com.dz.foundation.ui.widget.DzLinearLayout
import com.dz.foundation.ui.widget.DzTextView

/**
 * 短剧解锁成功弹窗
 */
class AdUnlockedDialogComp(context: Context) :
    BaseDialogComp<DetailCompAdUnlockedDialogBinding, AdUnlockedDialogVM>(context) {

    /**
     * CLOSE_IMG is the code the close icons pass to doCloseBlock.
     */
    companion object {
        private const val TAG = "AdUnlockedDialogComp"

        const val CLOSE_BUTTON = 1

        /**
         * 关闭按钮点击
         */
        const val CLOSE_IMG = 2
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 数据层
        dialogSetting.let {
            it.setCancelable(false)
            it.setBackgroundColor(getColor(R.color.common_75_000000_60_000000))
        }
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        // 监听层
        val onContinueUnlock: (View) -> Unit = {
            mViewModel.getRouteIntent()?.doSureBack(this@AdUnlockedDialogComp)
        }
        // Both continue buttons share one handler, registered with a 3000 ms argument. The handler
        // calls doSureBack but does not dismiss the dialog itself.
        registerClickAction(normalTvContinueUnlock, 3000L, onContinueUnlock)
        registerClickAction(coinTvContinueUnlock, 3000L, onContinueUnlock)

        // The close code is reported to the intent before the dialog is dismissed.
        val onClose: (View) -> Unit = {
            mViewModel.getRouteIntent()?.doCloseBlock(CLOSE_IMG, this@AdUnlockedDialogComp)
            dismiss()
        }
        registerClickAction(normalIvClose, onClose)
        registerClickAction(coinIvClose, onClose)

        // Opens recharge with sourceType 18, then logs a click under the same name and position as
        // the exposure logged when the VIP button is shown.
        val onOpenVip: (View) -> Unit = {
            val intent = RechargeMR.get().recharge()
            intent.sourceType = 18
            intent.start()
            DzTrackEvents.instance.operationClick()
                .setOperationName("iaa_member_entrance")
                .setOperationPosition("iaa_member_again")
                .track()
        }
        registerClickAction(normalBtnOpenVip, onOpenVip)
        registerClickAction(coinBtnOpenVip, onOpenVip)
    }

    /**
     * 初始化视图
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        mViewModel.getRouteIntent()?.let { params ->

            val isCoinStyle = (params.nextCoin ?: 0) > 0 || (params.coin ?: 0) > 0
            LogUtil.logInfo(
                TAG, "解锁成功弹窗布局=" + (if (isCoinStyle) "coin" else "normal")
                        + " iaaCoin=" + params.iaaCoin
            )
            if (isCoinStyle) {
                initCoinLayout(params)
            } else {
                initNormalLayout(params)
            }
        }
    }

    /**
     * @Description 订阅关闭弹窗的事件
     */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // The refresh event is observed forever under lifecycleTag. The VIP event is tied to
        // lifecycleOwner. Each one only calls dismiss.
        VideoEventBus.instance.getRefreshEvent().observeForever(lifecycleTag) {
            dismiss()
        }
        AppEvents.instance.vipStatusEvent.observe(lifecycleOwner) { _: Int? ->
            if (CommInfoUtil.isVip()) {
                dismiss()
            }
        }
    }

    private fun initNormalLayout(params: AdUnlockedIntent) {
        normalLayout.isVisible = true
        coinLayout.isGone = true
        normalTvTitle.text = params.successMsg
        normalTvContinueUnlock.text = params.lookAgainDoc
        // Background choice: continue visible with VIP gives bkg 1 and shows the VIP button;
        // continue visible without VIP gives bkg 2; continue hidden gives bkg 3. Only the normal
        // layout also hides its subtitle in that last case.
        if (params.continueWatchIsVisible) {
            if (params.showOpenVip) {
                normalIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_1)
                normalBtnOpenVip.isVisible = true
                normalTvOpenVip.text = params.vipMinAmount

                // The exposure is logged only when the VIP button is actually made visible.
                DzTrackEvents.instance.operationExposure()
                    .setOperationName("iaa_member_entrance")
                    .setOperationPosition("iaa_member_again")
                    .track()
            } else {
                normalIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_2)
                normalBtnOpenVip.isGone = true
            }

        } else {
            normalIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_3)
            normalBtnOpenVip.isGone = true
            normalTvSubTitle.isGone = true
        }
    }

    private fun initCoinLayout(params: AdUnlockedIntent) {
        normalLayout.isGone = true
        coinLayout.isVisible = true
        // When formatCoinTitle returns null, because the template is empty or the coin count is
        // not positive, the plain successMsg is used as the title.
        coinTvTitle.text = formatCoinTitle(
            params.lookAgainCoinsDoc, params.coin
        ) ?: params.successMsg
        coinTvContinueUnlock.text = params.lookAgainDoc

        // Example: nextCoin 20 shows the bubble text "20金币". A null or 0 value hides the bubble.
        if ((params.nextCoin ?: 0) > 0) {
            coinTvCoinBubble.text = "${params.nextCoin}金币"
            coinClCoinBubble.isVisible = true
        } else {
            coinClCoinBubble.isGone = true
        }

        if (params.continueWatchIsVisible) {
            if (params.showOpenVip) {
                coinIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_1)
                coinBtnOpenVip.isVisible = true
                coinTvOpenVip.text = params.vipMinAmount

                DzTrackEvents.instance.operationExposure()
                    .setOperationName("iaa_member_entrance")
                    .setOperationPosition("iaa_member_again")
                    .track()
            } else {
                coinIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_2)
                coinBtnOpenVip.isGone = true
            }

        } else {
            coinIvBkg.setImageResource(R.drawable.detail_bkg_unlcok_again_dialog_3)
            coinBtnOpenVip.isGone = true
        }
    }

    /**
     * Returns null when the template is null or empty, or when coin is null or at most 0. That
     * check leaves coin non-null for the !! below.
     */
    private fun formatCoinTitle(template: String?, coin: Int?) = if (
        template.isNullOrEmpty() || (coin ?: 0) <= 0
    ) {
        null
    } else {
        formatCoinTemplate(template, coin!!)
    }

    private fun formatCoinTemplate(
        template: String,
        coin: Int,
    ): CharSequence {
        val placeHolder = "{coins}"
        val sp = SpannableStringBuilder()
        // Trace for "Got {coins} coins" with coin 30: "Got " is appended, then "30" gets a color
        // span, and start moves past the placeholder. indexOf then returns -1, so " coins" is
        // appended. A template ending in the placeholder leaves the loop when start equals the
        // length.
        var start = 0
        while (start < template.length) {
            val index = template.indexOf(placeHolder, start, ignoreCase = false)
            if (index < 0) {
                sp.append(template, start, template.length)
                break
            }
            sp.append(template, start, index)
            val coinStart = sp.length
            sp.append("$coin")
            // EXCLUSIVE_EXCLUSIVE keeps text appended after the number from taking on its color.
            sp.setSpan(
                ForegroundColorSpan(
                    getColor(R.color.common_FFAE2C_keep)
                ), coinStart, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Moving past the whole placeholder lets repeated placeholders each be replaced, and
            // stops the same one from being matched again.
            start = index + placeHolder.length
        }
        return sp
    }

    /**
     * @Description 展示Loading
     */
    public fun showLoading() {
        mViewBinding.compLoading.show()
        // Alpha is set back to 1 on show, so the loading view is fully opaque even if its alpha
        // was changed before.
        mViewBinding.compLoading.alpha = 1f
    }

    /**
     * @Description 移除Loading
     */
    public fun dismissLoading() {
        mViewBinding.compLoading.dismiss()
    }

    /**
     * Each getter runs findViewById every time it is read. Nothing is cached.
     */
    private val normalLayout
        get() =
            mViewBinding.root.findViewById<DzConstraintLayout>(R.id.normalLayout)

    /**
     * Ids such as ivClose and tvTitle are searched only inside normalLayout, so an id that also
     * exists elsewhere in the binding cannot be picked up here.
     */
    private val normalIvClose
        get() =
            normalLayout.findViewById<DzImageView>(R.id.ivClose)

    private val normalTvTitle
        get() =
            normalLayout.findViewById<DzTextView>(R.id.tvTitle)

    private val normalTvSubTitle
        get() =
            normalLayout.findViewById<DzTextView>(R.id.tvSubTitle)

    private val normalTvContinueUnlock
        get() =
            normalLayout.findViewById<DzTextView>(R.id.tv_continue_unlock)

    private val normalTvOpenVip
        get() =
            normalLayout.findViewById<TextView>(R.id.tvOpenVip)

    private val normalIvBkg
        get() =
            normalLayout.findViewById<DzImageView>(R.id.ivBkg)

    private val normalBtnOpenVip
        get() =
            normalLayout.findViewById<DzLinearLayout>(R.id.btnOpenVip)

    /**
     * The coin layout's children have their own coin-prefixed ids and are searched inside
     * coinLayout.
     */
    private val coinLayout
        get() =
            mViewBinding.root.findViewById<DzConstraintLayout>(R.id.coinLayout)

    private val coinIvClose
        get() =
            coinLayout.findViewById<DzImageView>(R.id.coinIvClose)

    private val coinIvBkg
        get() =
            coinLayout.findViewById<DzImageView>(R.id.coinIvBkg)

    private val coinTvTitle
        get() =
            coinLayout.findViewById<DzTextView>(R.id.coinTvTitle)

    private val coinTvContinueUnlock
        get() =
            coinLayout.findViewById<DzTextView>(R.id.coinTvContinueUnlock)

    private val coinTvOpenVip
        get() =
            coinLayout.findViewById<TextView>(R.id.coinTvOpenVip)

    private val coinTvCoinBubble
        get() =
            coinLayout.findViewById<DzTextView>(R.id.coinTvCoinBubble)

    private val coinBtnOpenVip
        get() =
            coinLayout.findViewById<DzLinearLayout>(R.id.coinBtnOpenVip)

    private val coinClCoinBubble
        get() =
            coinLayout.findViewById<DzConstraintLayout>(R.id.coinClCoinBubble)
}
