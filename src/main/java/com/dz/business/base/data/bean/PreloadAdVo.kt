package com.dz.business.base.data.bean

open class PreloadAdVo : BaseBean()
