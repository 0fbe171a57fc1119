package com.dz.business.base.home.data

import com.dz.business.base.data.bean.BaseBean

open class PlayListData : BaseBean()
