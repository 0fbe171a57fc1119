package com.dz.business.base.teen.intent

import com.dz.platform.common.router.DialogRouteIntent

class TeenDialogIntent : DialogRouteIntent()
