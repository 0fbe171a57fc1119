package com.dz.business.base.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class AlertDialogIntent : DialogRouteIntent() {
    @set:JvmName("assignCancelText")
    var cancelText: String? = null
    @set:JvmName("assignSureText")
    var sureText: String? = null
    @set:JvmName("assignTitle")
    var title: String? = null
    @set:JvmName("assignContent")
    var content: String? = null

    fun setTitle(value: String?): AlertDialogIntent {
        title = value
        return this
    }
    @set:JvmName("assignCheckType")
    var checkType: Int? = null

    fun setCheckType(value: Int?): AlertDialogIntent {
        checkType = value
        return this
    }

    private var sureBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onSure(onSure: (BaseDialogComp<*, *>) -> Unit): AlertDialogIntent {
        sureBlock = onSure
        return this
    }

    fun doOnSure(comp: BaseDialogComp<*, *>) {
        sureBlock?.invoke(comp)
    }

    private var closeBlock: ((BaseDialogComp<*, *>) -> Unit)? = null

    fun onClose(block: (BaseDialogComp<*, *>) -> Unit): AlertDialogIntent {
        closeBlock = block
        return this
    }

    fun doOnClose(comp: BaseDialogComp<*, *>) {
        closeBlock?.invoke(comp)
    }

    fun setCancelText(value: String?): AlertDialogIntent {
        cancelText = value
        return this
    }

    fun setSureText(value: String?): AlertDialogIntent {
        sureText = value
        return this
    }

    fun setContent(value: String?): AlertDialogIntent {
        content = value
        return this
    }
}
