/*
 * Holds a generic dialog's texts, content layout and its sure and cancel actions. Callers register
 * actions through the chainable onSure and onCancel, and the dialog component later calls
 * doSureBack or doCancelBack, passing itself in. If no action was registered, the matching call
 * does nothing.
 */
package com.dz.business.base.personal.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class PersonalDialogIntent : DialogRouteIntent() {
    var title: String? = null
    var content: String? = null
    var sureText: String? = null
    var cancelText: String? = null
    /*文本支持复制*/
    var contentIsSelectable: Boolean? = false
    /*文本布局*/
    var gravity: Int? = android.view.Gravity.CENTER
    /*文本布局padding*/
    var desPaddingLeft: Int? = 0

    var desPaddingRight: Int? = 0

    var desPaddingTop: Int? = 0

    var desPaddingBottom: Int? = 0
    /*文本字体大小*/
    var desTextSize: Float? = 0f

    /**
     * Runs with the dialog component as its receiver, so the block can act on that dialog
     * directly.
     */
    private var sureBlock: (BaseDialogComp<*, *>.() -> Unit)? = null
    private var cancelBlock: (BaseDialogComp<*, *>.() -> Unit)? = null

    fun doSureBack(dialogComp: BaseDialogComp<*, *>) {
        sureBlock?.invoke(dialogComp)
    }

    fun doCancelBack(dialogComp: BaseDialogComp<*, *>) {
        cancelBlock?.invoke(dialogComp)
    }

    fun onSure(block: BaseDialogComp<*, *>.() -> Unit): PersonalDialogIntent {
        sureBlock = block
        return this
    }

    fun onCancel(block: BaseDialogComp<*, *>.() -> Unit): PersonalDialogIntent {
        cancelBlock = block
        return this
    }
}
