package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.RetainDialogIntent

/**
 * Page view model for the retain dialog, adding nothing to PageVM.
 */
class RetainDialogVM : PageVM<RetainDialogIntent>()
