package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class AssistSuccessDialogIntent : DialogRouteIntent() {
    var deeplink: Any? = null
    var inviteTotalCash: Any? = null
    var scene: String? = null
}
