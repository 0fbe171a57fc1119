package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebSlotMachineRetainDialogBinding
import com.dz.business.web.vm.SlotMachineRetainDialogVM

/**
 * The slot machine's retain dialog (route WebMR.slotMachineRetainDialog). Its intent carries nothing and its layout holds
 * only the root, so the dialog opens empty.
 */
class SlotMachineRetainDialog(context: Context) : BaseDialogComp<WebSlotMachineRetainDialogBinding, SlotMachineRetainDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
