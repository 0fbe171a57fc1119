package com.dz.business.personal.vm

import com.dz.business.base.vm.PageVM
import com.dz.platform.common.router.DialogRouteIntent

class ExitAccountDialogVM : PageVM<DialogRouteIntent>()
