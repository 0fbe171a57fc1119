package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The data of the response its request names; no caller reads a field of it yet. */
class FeedbackBean : BaseBean()
