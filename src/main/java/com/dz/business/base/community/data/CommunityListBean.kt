package com.dz.business.base.community.data

import com.dz.business.base.data.bean.BaseBean

open class CommunityListBean : BaseBean()
