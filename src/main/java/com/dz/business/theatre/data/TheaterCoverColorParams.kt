package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

/**
 * 书籍封面色值参数
 */
data class TheaterCoverColorParams(
    val bookId: String,
    val coverWap: String,
    val coverBgColor: Int
) : BaseBean()
