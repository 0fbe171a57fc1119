package com.dz.business.base.data.bean

/** The drama's lead actor and actress: names, photos and how many videos each has (empty: none). */
open class PerformerVo : BaseBean() {
    var actor: String? = null
    var actress: String? = null
    var actorPhoto: String? = null
    var actressPhoto: String? = null
    var actorVideoNum: String? = null
    var actressVideoNum: String? = null
}
