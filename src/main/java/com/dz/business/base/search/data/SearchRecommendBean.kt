package com.dz.business.base.search.data

import com.dz.business.base.data.bean.BaseBean

open class SearchRecommendBean : BaseBean()
