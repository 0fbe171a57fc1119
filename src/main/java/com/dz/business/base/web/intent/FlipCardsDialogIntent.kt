package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

class FlipCardsDialogIntent : DialogRouteIntent()
