package com.dz.business.base.intent

import com.dz.platform.common.router.DialogRouteIntent

class FlutterDialogIntent : DialogRouteIntent() {
    @set:JvmName("assignTitle")
    var title: String? = null

    fun setTitle(value: String?): FlutterDialogIntent {
        title = value
        return this
    }
    @set:JvmName("assignContent")
    var content: String? = null

    fun setContent(value: String?): FlutterDialogIntent {
        content = value
        return this
    }
    @set:JvmName("assignShowClose")
    var showClose: Boolean? = null

    fun setShowClose(value: Boolean?): FlutterDialogIntent {
        showClose = value
        return this
    }
    @set:JvmName("assignBarrierDismissible")
    var barrierDismissible: Any? = null

    fun setBarrierDismissible(value: Any?): FlutterDialogIntent {
        barrierDismissible = value
        return this
    }
    @set:JvmName("assignMode")
    var mode: Int? = null

    fun setMode(value: Int?): FlutterDialogIntent {
        mode = value
        return this
    }
}
