package com.dz.business.web.ui.page

import com.dz.business.web.initExternalWebView

/**
 * The web page for pages outside the app (WebMR.webViewExternalPage): the same page, with only the
 * storage and app interfaces added for them (initExternalWebView) besides the registered ones.
 */
class ExternalWebActivity : WebActivity() {
    init {
        initExternalWebView()
    }
}
