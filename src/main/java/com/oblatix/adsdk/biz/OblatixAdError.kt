package com.oblatix.adsdk.biz

import androidx.annotation.Keep

/**
 * An error handed to the listeners: type 1 when an ad had already loaded, 0 when none had; the
 * code and message of the failure.
 */
@Keep
data class OblatixAdError(val type: Int, val code: Int, val msg: String) {
    /** The adapters read the code and message under these names. */
    val errorCode: Int get() = code
    val errorMsg: String get() = msg
}
