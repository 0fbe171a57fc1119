/*
 * Compile-time base addresses for the domestic and overseas servers in production and test, plus
 * one relative statistics path.
 */
package com.oblatix.adsdk.data.http

internal object UrlConstant {
    //国内
    const val URL_SERVER_URL = "https://adx.ads-service.example/api/ys/v2/"

    //海外正式
    const val INTL_SERVER_DOMAIN = "https://adx.intl-ads.example"

    //海外研发环境
    const val INTL_TEST_SERVER_DOMAIN = "https://adxtest.intl-ads.example"

    //国内研发环境
    const val URL_TEST10_SERVER_URL = "https://test10.ads-test.example/api/ys/v2/"

    //国内测试环境
    const val URL_TEST12_SERVER_URL = "https://test12.ads-test.example/api/ys/v2/"

    /**
     * Relative path with no leading slash; the domestic bases end in a slash, the overseas domains
     * do not.
     */
    const val URL_LOG_API = "ad/statistics"
}
