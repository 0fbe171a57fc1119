package com.dz.business.base.welfare.data

import com.dz.business.base.data.bean.BaseBean

/** Which channel of the welfare tab to show (0 the task page, 1 the mall). */
open class WelfareChannelInfo(var channelIndex: Int = 0) : BaseBean()
