/*
 * Immutable parameter holder extending BaseBean. Only bookId is required. Every other field
 * defaults to null, except showOriginNovel, which defaults to 0.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterDetailParams(
    val bookId: String,
    val chapterId: String? = null,
    val chapterIndex: Int? = null,
    val isNeedAlias: String? = null,
    val bookAlias: String? = null,
    val showOriginNovel: Int = 0,
    val reviewSwitch: Int? = null,
    val refScore: Int? = null,
    val alias: Boolean? = null,
    val pollingInterval: Long? = null,
    val needScore: Int? = null,
) : BaseBean()
