package com.dz.business.base.intent

import com.dz.platform.common.router.DialogRouteIntent

class CommonImageDialogIntent : DialogRouteIntent() {
    /** The image the dialog shows. */
    var imageUrl: String? = null

    /** What the image says, read out as its description. */
    var content: String? = null
}
