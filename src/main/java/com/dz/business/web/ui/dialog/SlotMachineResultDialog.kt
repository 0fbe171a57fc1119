package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebSlotMachineResultDialogBinding
import com.dz.business.web.vm.SlotMachineResultDialogVM

/**
 * The slot machine's draw result dialog (route WebMR.slotMachineResultDialog, opened by SlotMachineJSUtil.showLotteryResult).
 * Its intent carries nothing and its layout holds only the root, so the dialog opens empty.
 */
class SlotMachineResultDialog(context: Context) : BaseDialogComp<WebSlotMachineResultDialogBinding, SlotMachineResultDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
