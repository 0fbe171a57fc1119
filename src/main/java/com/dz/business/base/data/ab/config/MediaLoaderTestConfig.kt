package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB switch of the media loader test. */
data class MediaLoaderTestConfig(
    var open: Boolean = false
) : BaseBean()
