package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.DramaListIntent
import com.dz.business.base.vm.PageVM

/** View model of the episode list dialog: it carries the dialog's route intent. */
class DramaListDialogVM : PageVM<DramaListIntent>()
