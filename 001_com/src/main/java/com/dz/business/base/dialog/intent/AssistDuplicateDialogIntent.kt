package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class AssistDuplicateDialogIntent : DialogRouteIntent() {
    var deeplink: Any? = null
    var scene: String? = null
    var nickAvatar: Any? = null
    var nickName: String? = null
    var masterAvatar: Any? = null
    var masterName: String? = null
    var inviteTotalCash: Any? = null
}
