package com.dz.business.base.vm

import com.dz.business.base.intent.AlertDialogIntent
import com.dz.business.base.intent.CommonAlertDialogIntent
import com.dz.business.base.intent.CommonButtonDialogIntent
import com.dz.business.base.intent.CommonImageDialogIntent
import com.dz.business.base.intent.FlutterDialogIntent

/** View models of the common dialogs of BBaseMR: each holds its dialog's route intent. */
class AlertDialogVM : PageVM<AlertDialogIntent>()

class CommonAlertDialogVM : PageVM<CommonAlertDialogIntent>()

class CommonButtonDialogVM : PageVM<CommonButtonDialogIntent>()

class CommonImageDialogVM : PageVM<CommonImageDialogIntent>()

class FlutterDialogVM : PageVM<FlutterDialogIntent>()
