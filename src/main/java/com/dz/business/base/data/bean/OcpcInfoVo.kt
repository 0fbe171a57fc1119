package com.dz.business.base.data.bean

import com.dz.business.base.theatre.data.BookInfoVo

/**
 * The ad attribution of this install (oCPC), as the init answer (1103) carries it: the drama the
 * user came for, how the app was opened, and the plot guide shown on its first episode.
 */
data class OcpcInfoVo(
    var baseBookVo: BookInfoVo? = null,
    /** How the app was opened, e.g. "wxShare". */
    var pullType: String? = null,
    /** The plot guide text; "{media}" stands for guideMedia. */
    var guideTip: String? = null,
    var guideMedia: String? = null,
    /** Seconds the plot guide shows. */
    var guideShow: Int? = null
) : BaseBean()
