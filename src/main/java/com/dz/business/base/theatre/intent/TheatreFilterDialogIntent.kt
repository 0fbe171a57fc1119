package com.dz.business.base.theatre.intent

import com.dz.platform.common.router.DialogRouteIntent

class TheatreFilterDialogIntent : DialogRouteIntent()
