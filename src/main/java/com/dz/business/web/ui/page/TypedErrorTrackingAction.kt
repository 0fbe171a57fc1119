/*
 * Reports each received load status to WebErrorTracker as a typed error.
 */
package com.dz.business.web.ui.page

import com.dz.business.web.util.WebErrorTracker

internal object TypedErrorTrackingAction : (String) -> Unit {
    override fun invoke(loadStatus: String) {
        val errorTracker = WebErrorTracker.instance
        errorTracker.trackTypedError("", loadStatus)
    }
}
