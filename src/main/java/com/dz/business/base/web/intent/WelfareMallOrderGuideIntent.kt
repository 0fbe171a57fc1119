package com.dz.business.base.web.intent

import com.dz.foundation.router.RouteIntent

/**
 * 福利 商城页马上领取 引导页
 */
class WelfareMallOrderGuideIntent : RouteIntent()
