package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class AssistSuccessDialogIntent : DialogRouteIntent() {
    var deeplink: String? = null
    var inviteTotalCash: String? = null
    var scene: String? = null
}
