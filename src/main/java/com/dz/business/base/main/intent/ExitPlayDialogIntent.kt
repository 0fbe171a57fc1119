package com.dz.business.base.main.intent

import com.dz.platform.common.router.DialogRouteIntent

class ExitPlayDialogIntent : DialogRouteIntent()
