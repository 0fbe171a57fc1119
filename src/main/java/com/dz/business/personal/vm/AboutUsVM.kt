package com.dz.business.personal.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

class AboutUsVM : PageVM<RouteIntent>()
