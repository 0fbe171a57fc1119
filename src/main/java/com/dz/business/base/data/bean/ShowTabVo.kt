package com.dz.business.base.data.bean

data class ShowTabVo(
    /** The tab, e.g. "personal". */
    var tabIndex: String? = null,
    /** 1 shows the tab's red dot. */
    var showType: Int? = null
) : BaseBean()
