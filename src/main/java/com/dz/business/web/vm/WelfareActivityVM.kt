/*
 * Exposes the route intent's source and url through WebSource; the url defaults to an empty
 * string.
 */
package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.WebViewIntent

class WelfareActivityVM : PageVM<WebViewIntent>(),WebSource {
    override fun getSource(): String? {
        return getRouteIntent()?.source
    }

    override fun getUrl(): String {
        return getRouteIntent()?.url ?: ""
    }
}
