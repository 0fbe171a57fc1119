package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One category of a category row (the profile's collect tab: 21 video, 26 manga, 24 novel, 25 audio). */
class Category(
    var id: Int = 0,
    var name: String? = null,
) : BaseBean()
