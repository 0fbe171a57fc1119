package com.dz.business.web.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebCoinWinningDialogBinding
import com.dz.business.web.vm.CoinWinningDialogVM
import java.util.UUID

/**
 * The coins-won popup (route show_coin_winning_dialog): the main button watches the reward ad or,
 * for a claim, claims the coins; the user may give the coins up or close. A claim that succeeds
 * closes the popup; one that fails shows why.
 */
class CoinWinningDialog(context: Context) : BaseDialogComp<WebCoinWinningDialogBinding, CoinWinningDialogVM>(context) {

    private val title = TextView(context).apply { textSize = 18f; gravity = Gravity.CENTER }
    private val message = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.RED) }
    private val mainButton = TextView(context).apply { textSize = 16f; gravity = Gravity.CENTER; setBackgroundColor(Color.parseColor("#FFFF8A00")) }
    private val giveUp = TextView(context).apply { gravity = Gravity.CENTER; text = "放弃金币" }
    private val close = TextView(context).apply { gravity = Gravity.CENTER; text = "×" }

    override fun initData() {
        mViewModel.initData()
    }

    override fun initView() {
        val claim = mViewModel.getRouteIntent()?.isClaimReward == true
        title.text = if (claim) "立即领取" else "金币中奖"
        mainButton.text = if (claim) "立即领取" else "看视频领金币"
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            listOf(close, title, message, mainButton, giveUp).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        (mViewBinding.root as ViewGroup).addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun initListener() {
        registerClickAction(mainButton) { mViewModel.onRewardAdRequest(this, true, UUID.randomUUID().toString()) }
        registerClickAction(giveUp) { mViewModel.onGiveUpCoinClick(this); dismiss() }
        registerClickAction(close) { mViewModel.onCloseClick(this); dismiss() }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.stateLiveData.observe(lifecycleOwner) { state -> if (state == 1) dismiss() }
        mViewModel.rewardLiveData.observe(lifecycleOwner) { message.text = it?.errorMsg.orEmpty() }
    }
}
