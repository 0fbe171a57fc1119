package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The SIM operator's agreement as the one-key sign-in SDK tells it: its name and address. */
class OperatorInfoBean(var protocolName: String? = null, var protocolUrl: String? = null) : BaseBean()
