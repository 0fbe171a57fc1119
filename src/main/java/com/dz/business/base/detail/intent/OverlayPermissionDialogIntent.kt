package com.dz.business.base.detail.intent

import com.dz.platform.common.router.DialogRouteIntent

class OverlayPermissionDialogIntent : DialogRouteIntent()
