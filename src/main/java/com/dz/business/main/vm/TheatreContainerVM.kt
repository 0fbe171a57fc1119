package com.dz.business.main.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** The theatre tab's holder page: its content is the theatre module's own page. */
class TheatreContainerVM : PageVM<RouteIntent>()
