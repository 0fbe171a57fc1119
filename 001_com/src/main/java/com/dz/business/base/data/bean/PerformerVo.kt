package com.dz.business.base.data.bean

open class PerformerVo : BaseBean()
