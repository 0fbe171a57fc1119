package com.dz.business.base.data.bean

data class ActionVo(
    var indexOf: Any? = null,
    var bean: Any? = null,
    var data: Any? = null,
    var isSuccess: Boolean? = null,
    /** 0 waiting, 1 in the list, 2 shown, 3 not to show any more. */
    var showStatus: Int? = null,
    var action: String? = null
) : BaseBean()
