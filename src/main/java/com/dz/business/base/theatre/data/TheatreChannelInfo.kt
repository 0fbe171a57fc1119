package com.dz.business.base.theatre.data

import com.dz.business.base.data.bean.BaseBean

open class TheatreChannelInfo : BaseBean()
