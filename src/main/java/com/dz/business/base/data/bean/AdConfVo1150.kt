package com.dz.business.base.data.bean

open class AdConfVo1150 : BaseBean()
