package com.dz.business.base.web.intent

import com.dz.foundation.router.RouteIntent

class SlotMachineIntent : RouteIntent()
