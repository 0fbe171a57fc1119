package com.dz.business.teen.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** 青少年模式入口页 ViewModel（EnterTeenActivity）。 */
class EnterTeenActivityVM : PageVM<RouteIntent>()
