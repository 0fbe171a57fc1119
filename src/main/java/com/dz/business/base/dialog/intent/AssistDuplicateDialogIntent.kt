package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class AssistDuplicateDialogIntent : DialogRouteIntent() {
    var deeplink: String? = null
    var scene: String? = null
    var nickAvatar: String? = null
    var nickName: String? = null
    var masterAvatar: String? = null
    var masterName: String? = null
    var inviteTotalCash: String? = null
}
