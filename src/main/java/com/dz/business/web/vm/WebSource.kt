/*
 * Declares what a web page supplies: an optional source label and its URL.
 */
package com.dz.business.web.vm

/**
 * Web来源接口
 */
interface WebSource {
    fun getSource(): String?

    fun getUrl(): String
}
