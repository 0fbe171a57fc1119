package com.dz.business.base.welfare.data

import com.dz.business.base.data.bean.BaseBean

open class WelfareChannelInfo : BaseBean()
