package com.oblatix.adsdk.res

/**
 * Name of the resource folder inside the cache folders.
 */
internal object NetworkManager {
    const val DIR_NAME = "adsdk"
}
