/*
 * Sets a "time" query parameter to the current epoch milliseconds, adding it or replacing an
 * existing value, and keeps any fragment at the end. wrapUrl, formatUrl and resolveUrl all produce
 * the same result through addTimeParam.
 */
package com.dz.foundation.base.utils

import java.util.Locale

class UrlUtils {
    companion object{
        /** The url as pages are opened with it: with the current time as its "time" parameter. */
        @JvmStatic
        fun wrapUrl(url: String): String = addTimeParam(url)

        @JvmStatic
        fun formatUrl(url: String): String = addTimeParam(url)

        @JvmStatic
        fun resolveUrl(url: String): String = addTimeParam(url)

        fun addTimeParam(url: String): String {
            if (url.isEmpty()) return url
            // 添加当前时间戳参数
            return setUrlParam(url, "time", System.currentTimeMillis().toString())
        }
        private fun setUrlParam(url: String, paramName: String, paramValue: String): String {
            if (url.isEmpty() || paramName.isEmpty() || paramValue.isEmpty()) return url
            val hashIndex = url.indexOf('#')
            // The fragment is cut off, the query is edited, and then the fragment is put back. For
            // example, "a?x=1#top" becomes "a?x=1&time=<now>#top".
            if (hashIndex != -1) return setUrlParam(url.substring(0, hashIndex), paramName, paramValue) + url.substring(hashIndex)
            val lowerUrl = url.lowercase(Locale.getDefault())
            val lowerParam = paramName.lowercase(Locale.getDefault())
            // Matching is case-insensitive, but the url's own casing of the name is kept on
            // replacement.
            val key = "?$lowerParam="
            var keyIndex = lowerUrl.indexOf(key)
            if (keyIndex == -1) keyIndex = lowerUrl.indexOf("&$lowerParam=")
            return if (keyIndex == -1) {
                // "a" becomes "a?time=<now>", while "a?x=1" becomes "a?x=1&time=<now>".
                val separator = if (lowerUrl.indexOf('?') != -1) '&' else '?'
                url + separator + paramName + "=" + paramValue
            } else {
                // key.length also equals the length of "&time=", so this offset fits either match.
                // For example, "a?time=5&b=2" becomes "a?time=<now>&b=2".
                val valueStartIndex = keyIndex + key.length
                val valueEndIndex = lowerUrl.indexOf("&", valueStartIndex).let { if (it == -1) lowerUrl.length else it }
                url.substring(0, valueStartIndex) + paramValue + url.substring(valueEndIndex)
            }
        }
    }

}
