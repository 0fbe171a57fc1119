package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.SlotMachineResultIntent

class SlotMachineResultDialogVM : PageVM<SlotMachineResultIntent>()
