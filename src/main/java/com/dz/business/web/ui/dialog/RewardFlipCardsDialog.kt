package com.dz.business.web.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.web.data.CardDataBean
import com.dz.business.web.data.WebKv
import com.dz.business.web.databinding.WebRewardFlipCardDialogBinding
import com.dz.business.web.vm.RewardFileCardsDialogVM
import com.dz.foundation.ui.widget.ViewContextUtil
import java.util.UUID

/**
 * The welfare flip-card dialog (route WebMR.flipCardDialog, opened by TaskUtils.flipCard, which keeps the page's card
 * task in WebKv.rewardCardTAskData). It fetches the card of that task and shows it: tapping the card plays its reward
 * ad, after which the VM fetches the card turned over, whose reward the user claims; a claim that offers an after-award
 * video shows that as the next card.
 */
class RewardFlipCardsDialog(context: Context) : BaseDialogComp<WebRewardFlipCardDialogBinding, RewardFileCardsDialogVM>(context) {

    private val card = TextView(context).apply {
        textSize = 18f; gravity = Gravity.CENTER; visibility = View.GONE; setBackgroundColor(Color.parseColor("#FFFF8A00"))
    }
    private val claim = TextView(context).apply { gravity = Gravity.CENTER; text = "领取"; visibility = View.GONE }
    private val close = TextView(context).apply { gravity = Gravity.CENTER; text = "×" }

    /** The card shown, and whether its reward ad was watched (the card then shown is the one turned over). */
    private var shown: CardDataBean? = null
    private var flipped = false

    override fun initData() {
        val task = JsonUtil.fromJson(WebKv.rewardCardTAskData, CardDataBean::class.java)
        mViewModel.requestCardData(task?.taskId, task?.taskAction, 0)
    }

    override fun initView() {
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            listOf(close, card, claim).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        (mViewBinding.root as ViewGroup).addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun initListener() {
        registerClickAction(card) {
            val data = shown ?: return@registerClickAction
            if (!flipped || data.isAfterAwardVideoTask) {
                mViewModel.showRewardVideoFromCard(ViewContextUtil.findActivity(this), data, UUID.randomUUID().toString())
            }
        }
        registerClickAction(claim) { shown?.let { mViewModel.requestReward(it.taskId, it.taskAction) } }
        registerClickAction(close) { dismiss() }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.adStateData.observe(lifecycleOwner) { if (it == 2) flipped = true }
        mViewModel.cardDataLive.observe(lifecycleOwner) { show(it) }
        mViewModel.rewardResultData.observe(lifecycleOwner) { (hasVideo, task) -> if (hasVideo) show(task) else dismiss() }
        mViewModel.awardSuccessData.observe(lifecycleOwner) { if (it) dismiss() }
    }

    private fun show(data: CardDataBean?) {
        shown = data
        val afterAward = data?.isAfterAwardVideoTask == true
        card.visibility = if (data != null) View.VISIBLE else View.GONE
        card.text = if (afterAward) "看视频领更多" else if (flipped) "已翻开" else "看视频翻牌"
        claim.visibility = if (data != null && flipped && !afterAward) View.VISIBLE else View.GONE
    }
}
