package com.dz.business.base.utils

/** Recognises the web pages of the payment providers, which need the mall as referer. */
object PayUrlHelper {
    fun isTenPayOrAlipays(url: String): Boolean {
        val lower = url.lowercase()
        return lower.contains("tenpay.com") || lower.contains("alipay.com") || lower.startsWith("alipays:")
    }
}
