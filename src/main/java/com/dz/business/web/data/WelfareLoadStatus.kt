/*
 * Pairs an optional view with an optional JSON string, both null by default.
 */
package com.dz.business.web.data

import android.view.View

data class WelfareLoadStatus(
    val webView: View? = null,
    val json:String? = null,
)
