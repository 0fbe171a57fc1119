package com.dz.business.base.operation.intent

import android.graphics.Bitmap
import com.dz.business.base.data.bean.PopUpConfigVo

import com.dz.platform.common.router.DialogRouteIntent

/** An operation popup: its config and the page it shows on. */
class OperationIntent : DialogRouteIntent() {
    var config: PopUpConfigVo? = null
    var showingPage: String? = null

    /** The popup image, loaded before the dialog is started. */
    var imgBitmap: Bitmap? = null
}
