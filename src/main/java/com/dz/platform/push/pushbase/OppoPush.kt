/*
 * Adds an initialize step, which PushRegistry calls after register, to the common channel
 * contract.
 */
package com.dz.platform.push.pushbase

import android.content.Context

/**
 * oppo推送
 */
interface OppoPush : PushChannel {

    fun initialize(context: Context)
}
