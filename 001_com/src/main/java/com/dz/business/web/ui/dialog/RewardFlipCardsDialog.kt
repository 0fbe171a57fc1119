package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebRewardFlipCardDialogBinding
import com.dz.business.web.vm.RewardFileCardsDialogVM

/**
 * The welfare flip-card dialog (route WebMR.flipCardDialog, opened by TaskUtils.flipCard). Its intent carries no card
 * and its layout holds only the root, so the dialog opens empty; RewardFileCardsDialogVM holds the cards' requests.
 */
class RewardFlipCardsDialog(context: Context) : BaseDialogComp<WebRewardFlipCardDialogBinding, RewardFileCardsDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
