package com.dz.business.main.vm

import com.dz.business.base.main.intent.UpdateDialogAppIntent
import com.dz.business.base.vm.PageVM

/** The update dialog's view model: it holds the dialog's route intent. */
class UpdateAppDialogVM : PageVM<UpdateDialogAppIntent>()
