package com.dz.business.base.home.intent

import com.dz.platform.common.router.DialogRouteIntent

class ActorDialogIntent : DialogRouteIntent()
