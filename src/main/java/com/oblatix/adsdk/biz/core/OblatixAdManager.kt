/*
 * Contract for closing an ad, following host lifecycle events and releasing resources.
 */
package com.oblatix.adsdk.biz.core

interface OblatixAdManager {

    fun closeAd()

    fun onHostPause()

    fun onHostResume()

    fun onHostStart()

    fun onHostStop()

    fun onHostDestroy()

    fun release()

}
