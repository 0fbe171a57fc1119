package com.dz.business.base.data.bean

data class ContinueWatchVo(
    var continueWatch: ContinueWatchInfo? = null
) : BaseBean()
