package com.dz.business.base.interfaces

import com.dz.business.base.data.bean.ActionVo

/** Told when the operation configuration arrives and when entries of it must leave a list. */
interface OperationListener {
    fun onSuccess()

    fun onActionListChanged(actions: List<ActionVo>)
}
