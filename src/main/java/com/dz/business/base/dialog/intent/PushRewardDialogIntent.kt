package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class PushRewardDialogIntent : DialogRouteIntent() {
    /** The reward text ("通过推送进入\n+N金币"). */
    var tipContent: String? = null
}
