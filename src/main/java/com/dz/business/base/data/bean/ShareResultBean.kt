package com.dz.business.base.data.bean

open class ShareResultBean : BaseBean()
