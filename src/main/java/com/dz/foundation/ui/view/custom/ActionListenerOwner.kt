package com.dz.foundation.ui.view.custom

/** A component that tells one listener about its actions. */
interface ActionListenerOwner<L : ActionListener> {
    var mActionListener: L?

    fun setActionListener(actionListener: L?) {
        mActionListener = actionListener
    }

    fun getActionListener(): L? = mActionListener
}
