package com.dz.business.base.data.bean

open class CommunityConfigBean : BaseBean()
