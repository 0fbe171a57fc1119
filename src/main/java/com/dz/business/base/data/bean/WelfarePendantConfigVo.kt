package com.dz.business.base.data.bean

data class WelfarePendantConfigVo(
    var id: String? = null,
    var operationPosition: Int? = null,
    var name: String? = null,
    var operationType: Int? = null,
    var userTacticsVo: Any? = null,
    var bookId: String? = null,
    var bookName: String? = null,
    var operlocationMap: Any? = null,
    /** The pages the pendant shows on, split from wpLocations. */
    var locations: List<String>? = null,
    /** The pages as the server sends them: "a,b". */
    var wpLocations: String? = null,
    var pendantStyle: Int? = null,
    var speedList: List<SpeedItem>? = null,
    /** How the ring fills: 1 by play time (10/20/30 s rounds), 2 by speedList. */
    var speed: Int? = null
) : BaseBean()
