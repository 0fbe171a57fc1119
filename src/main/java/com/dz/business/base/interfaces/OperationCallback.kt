package com.dz.business.base.interfaces

import com.dz.business.base.data.bean.ActionVo

/** The listener in the form pages write it: the changed entries are the ones to remove, unshown. */
interface OperationCallback : OperationListener {
    fun removeUnShown(unShownList: List<ActionVo>)

    override fun onActionListChanged(actions: List<ActionVo>) = removeUnShown(actions)
}
