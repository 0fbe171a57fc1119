package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** The user's in-app notices, newest first (NoticeListRequest's answer). */
class NoticeListBean(
    var noticeList: List<NoticeVo>? = null,
) : BaseBean()
