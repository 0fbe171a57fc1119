package com.dz.business.base.recharge.intent

import com.dz.platform.common.router.DialogRouteIntent

class RechargeVipDialogIntent : DialogRouteIntent()
