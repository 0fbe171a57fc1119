package com.dz.business.base.data.bean

data class DiscussInfoVo(
    var des: List<Any>? = null,
    var discussId: String? = null,
    var likeStatus: Int? = null,
    var colStatus: Int? = null,
    var avatar: Any? = null,
    var nickname: String? = null,
    var videoResolution: Any? = null,
    var img: String? = null,
    var likeNumText: String? = null,
    var favoriteNum: Int? = null,
    var commentNum: Int? = null,
    var discussTypeName: String? = null,
    var typeUnReadNumber: Any? = null,
    var title: String? = null,
    var topicList: List<Any>? = null,
    var bookList: List<Any>? = null,
    var discussType: Int? = null,
    var likeNum: Int? = null,
    var likeNumStr: String? = null,
    var likesNum: Int? = null,
    var comNum: Int? = null,
    var userId: String? = null,
    var sendTime: Long? = null,
    var businessType: Int? = null
) : BaseBean()
