package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The one-key sign-in SDK's answer on success: the token the server exchanges for the user's number. */
class ShanYanTokenBean(var token: String? = null) : BaseBean()
