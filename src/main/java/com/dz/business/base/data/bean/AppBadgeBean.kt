package com.dz.business.base.data.bean

/** The message badge answer: whether the personal tab shows its red dot. */
open class AppBadgeBean(
    var isBadge: Boolean? = null
) : BaseBean()
