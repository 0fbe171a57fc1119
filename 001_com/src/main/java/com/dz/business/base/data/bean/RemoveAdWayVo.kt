package com.dz.business.base.data.bean

open class RemoveAdWayVo : BaseBean() {
    var operationId: Int? = null
}
