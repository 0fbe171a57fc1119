package com.dz.business.base.video.data

import com.dz.business.base.data.bean.BaseBean

open class StartPlayCacheBean : BaseBean()
