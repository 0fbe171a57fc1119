package com.dz.business.base.splash.data

import com.dz.business.base.data.bean.BaseBean

data class PushUploadData(
    var bean: Any? = null
) : BaseBean()
