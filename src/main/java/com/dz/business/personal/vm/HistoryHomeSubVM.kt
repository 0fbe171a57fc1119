package com.dz.business.personal.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** The view model of one history tab; the lists and their state live in the page's HistoryHomeVM. */
class HistoryHomeSubVM : PageVM<RouteIntent>()
