package com.dz.business.base.intent

import com.dz.platform.common.router.DialogRouteIntent

class CommonImageDialogIntent : DialogRouteIntent()
