package com.dz.business.personal.vm

import com.dz.business.base.personal.intent.AutoRenewIntent
import com.dz.business.base.vm.PageVM

class AutoRenewVM : PageVM<AutoRenewIntent>()
