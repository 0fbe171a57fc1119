package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/** One in-app notice of the message centre. */
data class NoticeVo(
    var id: String? = null,
    var noticeId: String? = null,
    var noticeTypeName: String? = null,
    var noticeTypeIcon: String? = null,
    var title: String? = null,
    var content: String? = null,
    var imagePath: String? = null,
    var sendTime: String? = null,
    var bookId: String? = null,
    var bookName: String? = null,
    var jumpType: Int? = null,
    var deeplink: String? = null,
) : BaseBean()
