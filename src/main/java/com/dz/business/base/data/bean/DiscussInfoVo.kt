package com.dz.business.base.data.bean

data class DiscussInfoVo(
    var des: String? = null,
    var discussId: String? = null,
    var likeStatus: Int? = null,
    var colStatus: Int? = null,
    var avatar: Any? = null,
    var nickname: String? = null,
    var videoResolution: Any? = null,
    var img: String? = null,
    var likeNumText: String? = null,
    var favoriteNum: String? = null,
    var commentNum: String? = null,
    var discussTypeName: String? = null,
    var typeUnReadNumber: Int = 0,
    var title: String? = null,
    var topicList: List<Any>? = null,
    var bookList: List<DiscussBookVo>? = null,
    var discussType: Int? = null,
    var likeNum: Long? = null,
    var likeNumStr: String? = null,
    var likesNum: String? = null,
    var comNum: Long? = null,
    var userId: String? = null,
    var sendTime: Long? = null,
    var businessType: Int? = null,
    /** The post's video. */
    var vurl: String? = null,
    var dmap: StrategyInfo? = null
) : BaseBean()
