package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.WebViewIntent

class WelfareActivityVM : PageVM<WebViewIntent>(),WebSource {
    override fun getSource(): String? {
        return getIntent()?.source
    }

    /**
     * Empty string, not null, when the intent or its url is missing.
     */
    override fun getUrl(): String {
        return getIntent()?.url ?: ""
    }
}
