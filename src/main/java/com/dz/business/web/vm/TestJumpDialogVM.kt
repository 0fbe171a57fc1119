package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.platform.common.router.DialogRouteIntent

class TestJumpDialogVM : PageVM<DialogRouteIntent>()
