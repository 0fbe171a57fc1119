/*
 * Holds the server's rating summary for a video: vote counts per level, the overall rate, the
 * viewer's own score and review. Computed properties turn each count into a share of totalNum,
 * with 0 when totalNum is 0. toScoreLevel maps a raw score onto one of the four level constants.
 */
package com.dz.business.video.evaluation.data

import com.dz.business.base.data.bean.BaseBean

data class EvaluationScoreBean(
    var recRate: String? = null,


    var totalNum: Long = 0,

    /** 推荐人数 */
    var recNum: Long = 0,

    /** 一般人数 */
    var ordNum: Long = 0,

    /** 极差人数 */
    var badNum: Long = 0,

    var score: Int = 0,

    /** 大于这个值的评价不锁 */
    var unlockScoreLimit: Int = 0,
    var commentRules: String? = null,

    /** 自己评论的分数 */
    var myScore: Int = SCORE_NONE,

    var reviewInfo: ReviewInfo? = null,

    var isChangeSwitchButton: Boolean = true,
) : BaseBean() {

    companion object {
        /** 未知（未评论） */
        const val SCORE_NONE = 0

        /** 推荐 */
        const val SCORE_RECOMMEND = 10

        /** 一般 */
        const val SCORE_NORMAL = 6

        /** 极差 */
        const val SCORE_BAD = 4

        /** 将分数归入评价等级 */
        fun toScoreLevel(score: Int): Int {
            // Examples: 3 maps to SCORE_BAD, 5 to SCORE_NORMAL, 7 to SCORE_RECOMMEND, and 0 or
            // below to SCORE_NONE.
            return when {
                score <= 0 -> SCORE_NONE // <=0 归 未评论
                score <= 4 -> SCORE_BAD  // 1-4 归 极差
                score <= 6 -> SCORE_NORMAL  // 5-6 归 一般
                else -> SCORE_RECOMMEND  // >6 归 推荐
            }
        }

    }

    /**
     * 获取评论总数
     */
    val evaluationNum: Int
        get() = totalNum.toInt()


    /**
     * 根据不同的等级，获取对应的比重
     */
    val recommendCount: Float
        get() = if (totalNum == 0L) 0f else (recNum.toFloat() / totalNum.toFloat())
    /**
     * 根据不同的等级，获取对应的比重
     */
    val normalCount: Float
        get() = if (totalNum == 0L) 0f else (ordNum.toFloat() / totalNum.toFloat())

    /**
     * 根据不同的等级，获取对应的比重
     */
    val badCount: Float
        get()  = if (totalNum == 0L) 0f else (badNum.toFloat() / totalNum.toFloat())

    /**
     * Recommended share as a whole percent, truncated; recNum 2 of totalNum 3 gives 66.67, shown
     * as 66.
     */
    val showingPercent: Int
        get() {
            return  (recommendCount * 100).toInt()
        }

}
