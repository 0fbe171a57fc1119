package com.dz.business.base.data.bean

data class ShareItemBean(
    var typeName: String? = null,
    var content: String? = null,
    var title: String? = null,
    var displayType: Int? = null,
    var imageUrl: String? = null,
    var url: String? = null,
    var uuid: String? = null,
    var shareType: Int? = null,
    var appInstallType: Int? = null,
    var bookId: String? = null,
    var chapterId: String? = null
) : BaseBean()
