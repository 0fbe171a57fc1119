package com.dz.business.operation.vm

import com.dz.business.base.operation.intent.OperationIntent
import com.dz.business.base.vm.PageVM

/** View model of the operation popups: holds the popup's route intent. */
class OperationDialogVM : PageVM<OperationIntent>()
