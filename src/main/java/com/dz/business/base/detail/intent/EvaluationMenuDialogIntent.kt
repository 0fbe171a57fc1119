/*
 * Dialog intent for an evaluation menu. onSure stores a callback and returns the intent for
 * chaining. The dialog then calls doBack with itself and an Int position, and that call does
 * nothing if onSure was never set.
 */
package com.dz.business.base.detail.intent

import com.dz.business.base.ui.BaseDialogComp
import com.dz.platform.common.router.DialogRouteIntent

class EvaluationMenuDialogIntent: DialogRouteIntent() {

    private var sureBlock: ((BaseDialogComp<*, *>, Int) -> Unit)? = null

    fun doBack(mComp: BaseDialogComp<*, *>,position:Int){
        sureBlock?.invoke(mComp,position)
    }
    fun onSure(block: ((BaseDialogComp<*, *>, Int) -> Unit)):EvaluationMenuDialogIntent {
        this.sureBlock = block
        return this
    }

    var isEditAble:Boolean = true
}
