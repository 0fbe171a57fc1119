package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.AdUnlockedIntent
import com.dz.business.base.vm.PageVM

/** View model of the "unlocked" dialog: it only carries the dialog's route intent. */
class AdUnlockedDialogVM : PageVM<AdUnlockedIntent>()
