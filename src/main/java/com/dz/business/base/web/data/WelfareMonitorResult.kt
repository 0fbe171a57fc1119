/*
 * Holds one record of text, number and flag fields as a mutable data class extending BaseBean, so
 * callers can fill fields after construction.
 */
package com.dz.business.base.web.data

import com.dz.business.base.data.bean.BaseBean

/**
 * Every property has a default, so an empty constructor call works; all are nullable except
 * isPreRendered, starting false, and loadSource.
 */
data class WelfareMonitorResult(
    var pageName: String? = null,
    var tag: String? = null,
    var apiPort: String? = null,
    var webView: Long? = null,
    var network: Long? = null,
    var duration: Long? = null,
    var webviewDuration: Long? = null,
    var render: Long? = null,
    var result: String? = null,
    var failReason: String? = null,
    var message: String? = null,
    var isPreRendered: Boolean = false,
    var isFirstActive: String? = null,
    var scene: String? = null,
    var webViewPrepare: Long? = null,
    var webViewLoadDuration: Long? = null,
    var h5Duration: Long? = null,
    var webViewCore: String? = null,
    var deviceScore: Int? = null,
    var avgNetworkSpeed: Long? = null,
    var loadingStage: String? = null,
    var loadSource: String = ""
) : BaseBean()
