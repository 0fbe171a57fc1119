package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.AdLookAgainIntent
import com.dz.business.base.vm.PageVM

/** View model of the "watch another ad" dialog: it only carries the dialog's route intent. */
class AdLookAgainDialogVM : PageVM<AdLookAgainIntent>()
