package com.dz.business.web.data

import android.view.View

/** Posted on the event bus with a page's H5 load result (json) for the page whose web view is webView. */
class WebLoadStatusEvent(val webView: View?, val json: String?)
