package com.dz.business.personal.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** The message centre page's view model: each tab's list has its own (CommentForMessageVM). */
class MyMessageVM : PageVM<RouteIntent>()
