/*
 * Holds a book id and its integer score; reviewSwitch defaults to null.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterScoreParams(
    val bookId: String,
    val score: Int,
    val reviewSwitch: Int? = null,
) : BaseBean()
