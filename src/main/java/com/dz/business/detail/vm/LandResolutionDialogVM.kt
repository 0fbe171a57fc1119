package com.dz.business.detail.vm

import com.dz.business.base.detail.intent.ResolutionIntent
import com.dz.business.base.vm.PageVM

/** View model of the landscape resolution panel: it carries the panel's route intent. */
class LandResolutionDialogVM : PageVM<ResolutionIntent>()
