package com.dz.business.base.data.bean

open class BaseEmptyBean : BaseBean() {
    /** 1: the action (e.g. adding to / removing from the shelf) succeeded. */
    var status: Int? = null
}
