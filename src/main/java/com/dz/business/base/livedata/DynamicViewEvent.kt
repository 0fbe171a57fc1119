package com.dz.business.base.livedata

import android.view.View

/** Posted on the event bus with a new dynamic layout (json) for the page whose web view is webView. */
class DynamicViewEvent(val webView: View?, val json: String?)
