package com.dz.business.base.recharge.intent

import com.dz.foundation.router.RouteIntent

class RechargeInstallClientIntent : RouteIntent()
