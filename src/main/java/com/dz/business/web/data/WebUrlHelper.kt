/*
 * Matches URLs against a fixed list of app keywords and checks them for a task marker; hlTaskFlag
 * is one mutable flag shared through this singleton.
 */
package com.dz.business.web.data

object WebUrlHelper {

    val SUPPORTED_PACKAGES = listOf(
        "articlenews",
        "articlelite",
        "readall",
        "superb",
        "ctrip",
        "suning",
        "baidumap",
        "baiduboxapp",
        "feizhu",
        "taobao",
        "baiduboxlite",
        "10086app"
    )

    fun findAppPackage(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val lowerUrl = url.lowercase()
        return SUPPORTED_PACKAGES.find { packageName ->
            lowerUrl.contains(packageName)
        }

    }

    /**
     * Returns null for a null or empty URL; otherwise it does a case-sensitive check for
     * "task=hlTask".
     */
    fun isHlTask(url: String?): Boolean? {
        if (url.isNullOrEmpty()) return null

        return url.contains("task=hlTask")
    }

    var hlTaskFlag:Boolean = false
}
