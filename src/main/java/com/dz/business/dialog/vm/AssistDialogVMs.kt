package com.dz.business.dialog.vm

import com.dz.business.base.dialog.intent.AssistDuplicateDialogIntent
import com.dz.business.base.dialog.intent.AssistFailDialogIntent
import com.dz.business.base.dialog.intent.AssistSuccessDialogIntent
import com.dz.business.base.vm.PageVM

/** View models of the invite (assist) result dialogs: each holds its dialog's route intent. */
class AssistSuccessDialogVM : PageVM<AssistSuccessDialogIntent>()

class AssistFailDialogVM : PageVM<AssistFailDialogIntent>()

class AssistDuplicateDialogVM : PageVM<AssistDuplicateDialogIntent>()
