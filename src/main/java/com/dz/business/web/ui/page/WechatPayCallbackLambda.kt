package com.dz.business.web.ui.page

import com.dz.business.web.util.WebErrorTracker

/**
 * 微信支付结果的无捕获 lambda
 */
val WechatPayCallbackLambda: (String) -> Unit = { result ->
    WebErrorTracker.trackTypedError("新商户号微信收款回调", result)
}
