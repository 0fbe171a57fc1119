/*
 * Config bean pairing a version and download URL for 64-bit and 32-bit variants; the cellular flag
 * defaults to false, other fields to null.
 */
package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

data class WelfareX5Config(
    var licenseKey: String? = null,
    var x5Version64: Int? = null,
    var x5CoreUrl64: String? = null,
    var x5Version32: Int? = null,
    var x5CoreUrl32: String? = null,
    var downloadWithCellular: Boolean? = false,
) : BaseBean()
