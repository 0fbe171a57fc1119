package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.BaseBean

/**
 * 剧集评分Vo
 */
data class VideoScoreVo(
    var totalNum: Int = 0,  // 总评分人数
    var recNum: Int = 0, // 推荐人数
    var ordNum: Int = 0, // 一般人数
    var badNum: Int = 0, // 差评人数
    var recRate: String? = null, // 好评率
    var recSelect: String? = null, // 已选评价

    var bookId: String? = null, // 剧id
    var bookName: String? = null, // 剧名称

    var reviewInfo: EvaluationPublish? = null,
) : BaseBean()
