package com.dz.business.web.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.web.databinding.WebSlotMachineActivityBinding
import com.dz.business.web.vm.SlotMachineVM

/**
 * The slot machine page (route WebMR.slotMachinePage, opened by SlotMachineJSUtil.startTurningMachine). Its intent
 * carries nothing and its layout holds only the root, so the page opens empty.
 */
class SlotMachineActivity : BaseActivity<WebSlotMachineActivityBinding, SlotMachineVM>() {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
