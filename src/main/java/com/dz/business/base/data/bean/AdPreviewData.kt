/*
 * Bean holding an expiry timestamp, a signature and a position id, each zero or null by default.
 */
package com.dz.business.base.data.bean

data class AdPreviewData(
    var expire_ts: Long = 0,
    var adts_sign: String? = null,
    var position_id: Int = 0
) : BaseBean()
