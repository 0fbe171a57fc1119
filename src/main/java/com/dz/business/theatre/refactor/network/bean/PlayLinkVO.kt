package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** A book's cover video (2120): its play link and the link's type. */
data class PlayLinkVO(
    var bookId: String? = null,
    var playLink: String? = null,
    var linkType: String? = null
) : BaseBean()
