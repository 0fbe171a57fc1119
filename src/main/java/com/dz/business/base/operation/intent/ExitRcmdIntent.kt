package com.dz.business.base.operation.intent

import com.dz.platform.common.router.DialogRouteIntent

class ExitRcmdIntent : DialogRouteIntent()
