package com.dz.business.base.recharge.data

import com.dz.business.base.data.bean.BaseBean

open class PayListResp : BaseBean()
