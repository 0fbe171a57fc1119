/*
 * Carries the arguments for a dialog route: the book, any preselected or existing score and
 * review, the book's rating counts, and an optional callback for returning a score result.
 */
package com.dz.business.base.detail.intent

import com.dz.platform.common.router.DialogRouteIntent

class EvaluationPublishIntent : DialogRouteIntent() {
    var bookId: String = ""              // 书籍ID
    var preselectedScore: Int? = null            // 预选中的星级
    var existingScore: Int? = null               // 已有评分
    var existingContent: String? = null          // 已有评论内容
    var existingReviewId: Long? = null           // 已有评论ID
    var bookName: String? = null                // 书籍名称
    var scoreRecRate: String? = null                // 书籍推荐度
    var recNum: Long = 0                 // 推荐的人数
    var totalNum: Long = 0                 // 总人数
    var badNum: Long = 0                 // 中差评数
    var ordNum: Long = 0                 // 一般评数
    var recSelect: String = ""         // 推荐状态
    var callback: VideoScoreCallback? = null     // 评分回调
    var videoScoreVo: String? = null         // 视频评分信息

    /**
     * A single-method interface, so a caller can implement it, assign it to callback and receive a
     * VideoScoreVo.
     */
    interface VideoScoreCallback {
        fun onVideoScore(scoreVo: VideoScoreVo)
    }
}
