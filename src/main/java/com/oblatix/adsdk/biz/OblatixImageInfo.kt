package com.oblatix.adsdk.biz

import androidx.annotation.Keep

/**
 * One image of a native ad: its url and, when known, its size.
 */
@Keep
class OblatixImageInfo {
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
}
