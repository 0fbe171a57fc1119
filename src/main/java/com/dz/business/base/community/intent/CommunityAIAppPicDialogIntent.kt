package com.dz.business.base.community.intent

import com.dz.platform.common.router.DialogRouteIntent

class CommunityAIAppPicDialogIntent : DialogRouteIntent() {
    var imageDesc: String? = null
}
