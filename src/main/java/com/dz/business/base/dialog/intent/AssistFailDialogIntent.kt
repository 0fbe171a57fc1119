package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class AssistFailDialogIntent : DialogRouteIntent() {
    var deeplink: String? = null
    var reason: String? = null
    var scene: String? = null
}
