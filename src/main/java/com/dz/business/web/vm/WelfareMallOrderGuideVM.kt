package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/**
 * 订单记录指引
 */
class WelfareMallOrderGuideVM : PageVM<RouteIntent>() {
}
