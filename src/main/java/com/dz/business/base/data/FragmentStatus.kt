package com.dz.business.base.data

import com.dz.business.base.data.bean.BaseBean

open class FragmentStatus : BaseBean()
