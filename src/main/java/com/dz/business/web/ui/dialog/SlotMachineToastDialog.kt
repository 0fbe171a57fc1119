package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebSlotMachineToastDialogBinding
import com.dz.business.web.vm.SlotMachineToastDialogVM

/**
 * The slot machine's toast dialog (route WebMR.slotMachineToastDialog). Its intent carries nothing and its layout holds only
 * the root, so the dialog opens empty.
 */
class SlotMachineToastDialog(context: Context) : BaseDialogComp<WebSlotMachineToastDialogBinding, SlotMachineToastDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
