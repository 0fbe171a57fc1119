package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean
import com.google.gson.JsonObject

/** The categories of a user's collect tab (ProfileCollectTabsRequest's answer). */
class ProfileCollectTabsBean(
    var categoryList: List<Category>? = null,
) : BaseBean()

/** One page of a user's collected entries of a category (ProfileCollectListRequest's answer); each list page reads them as its own bean. */
class ProfileCollectListBean(
    var dataList: List<JsonObject>? = null,
    var hasMore: Boolean? = null,
    var pageFlag: String? = null,
) : BaseBean()
