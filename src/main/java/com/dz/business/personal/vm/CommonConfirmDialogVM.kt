package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.CommonConfirmIntent
import com.dz.business.base.vm.PageVM

class CommonConfirmDialogVM : PageVM<CommonConfirmIntent>()
