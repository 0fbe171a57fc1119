package com.oblatix.adsdk.constant

/**
 * 静态变量配置项
 */
object Config {
    /**
     * These are process-wide mutable settings read directly by callers. isAdSourceDisable treats a
     * null disableAdSources list as nothing disabled.
     */
    var testAddr = 0
    /**
     * 是否国际版
     */
    var isIntl = false
    /**
     * log 开关
     */
    @JvmField
    var LOGGING = false
    /**
     * 频控开关
     */
    var disableFreq = false

    /**
     * 禁用广告源
     */
    var disableAdSources: List<Int>? = null

    /**
     * 判断广告源是否被禁用
     * @param adSource 广告源
     * @return true=禁用,false=不禁用
     */
    fun isAdSourceDisable(adSource: Int): Boolean = disableAdSources?.contains(adSource) == true
}
