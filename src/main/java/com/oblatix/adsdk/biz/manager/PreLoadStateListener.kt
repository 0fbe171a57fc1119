/*
 * Callback for a preload, reporting either success with an optional view or failure with a code
 * and message.
 */
package com.oblatix.adsdk.biz.manager

import android.view.View

interface PreLoadStateListener {
    fun onPreLoadSuccess(view: View?)
    fun onPreLoadFail(errorCode: Int, errorMsg: String)
}
