package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One page of the user's messages (comment replies). */
class UserMessageListResult(
    var userMessageList: List<UserMessageListVo>? = null,
    var hasMore: Boolean = false,
) : BaseBean()
