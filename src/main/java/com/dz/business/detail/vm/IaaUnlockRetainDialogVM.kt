package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.IaaUnlockRetainIntent
import com.dz.business.base.vm.PageVM

/** View model of the unlock-retain dialog: it only carries the dialog's route intent. */
class IaaUnlockRetainDialogVM : PageVM<IaaUnlockRetainIntent>()
