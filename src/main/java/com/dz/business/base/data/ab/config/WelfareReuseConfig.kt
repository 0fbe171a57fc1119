package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/**
 * Every switch defaults off except requireVisitedHomeWelfare, which defaults to true;
 * downloadWithCellular is nullable but starts false. X5 version and core URL come as separate
 * 64-bit and 32-bit pairs.
 */
data class WelfareReuseConfig(
    /** 福利tab webview复用开关*/
    var isReuse: Boolean = false,
    /** 自动探测WebView健康状态*/
    var autoProbeWebViewHealth: Boolean = false,
    /** 创建WebView之后自动探测WebView健康状态*/
    var autoProbeWebViewHealthAfterCreate: Boolean = false,
    /** 开启后使用腾讯X5 WebView*/
    var useX5WebView: Boolean = false,
    /** 获取授权许可*/
    var licenseKey: String? = null,
    /** 64位aab版本*/
    var x5Version64: Int? = null,
    /** 64位aab更新地址*/
    var x5CoreUrl64: String? = null,
    /** 32位aab版本*/
    var x5Version32: Int? = null,
    /** 32位aab更新地址*/
    var x5CoreUrl32: String? = null,
    /** 运营商网络情况（4g 5g）是否允许下载，true:允许下载 false：禁止下载*/
    var downloadWithCellular: Boolean? = false,
    var requireVisitedHomeWelfare: Boolean = true,
    /** 福利页签访问频次门槛 1天数 2条件 */
    var highFreqVisitThreshold: Int = 0,

) : BaseBean()
