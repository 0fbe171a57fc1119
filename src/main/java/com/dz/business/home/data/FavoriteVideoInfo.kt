package com.dz.business.home.data

import com.dz.business.base.data.bean.BaseBean

/** The answer of the favourite list request (1110); nothing reads its fields yet. */
class FavoriteVideoInfo : BaseBean()
