package com.dz.business.base.theatre.intent

import com.dz.platform.common.router.DialogRouteIntent

class NewCollectionDialogIntent : DialogRouteIntent() {
    @set:JvmName("assignData")
    var data: Any? = null

    fun setData(value: Any?): NewCollectionDialogIntent {
        data = value
        return this
    }
}
