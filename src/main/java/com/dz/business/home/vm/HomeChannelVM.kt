package com.dz.business.home.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** The page VM of the home channel pages whose own VMs are not in the tree (BaseFragment needs a concrete VM class). */
class HomeChannelVM : PageVM<RouteIntent>()
