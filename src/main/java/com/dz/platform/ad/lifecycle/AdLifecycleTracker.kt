package com.dz.platform.ad.lifecycle

/**
 * An [AdLifecycle] that starts over when an ad's load starts.
 */
class AdLifecycleTracker : AdLifecycle() {
    fun start() {
        reset()
        mark("start")
    }
}
