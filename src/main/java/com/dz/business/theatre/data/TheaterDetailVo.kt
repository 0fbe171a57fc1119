/*
 * Groups one drama's detail data (watched episode, book and chapter info, recommendations, score
 * data and origin novel) with a code and msg, every field read-only and null by default.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterDetailVo (
    val chapterIndex: Int? = null, //当前观看集数
    val chapterId: String? = null,
    val videoInfo: TheaterDetailBookInfoVo? = null,
    val chapterInfo: TheaterDetailChapterInfoVo? = null,
    val recommendVideo: TheaterDetailRecommendVo? = null,
    val videoScoreVo: TheaterDetailVideoScoreVo? = null,
    val originNovelBookVo: TheaterOriginNovelVo? = null,
    val code: Int? = null,
    val msg: String? = null
) : BaseBean()
