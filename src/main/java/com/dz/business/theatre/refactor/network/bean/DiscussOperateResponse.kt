package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** The answer of a discussion operation (6106); callers only hand it on. */
class DiscussOperateResponse : BaseBean()
