/*
 * Receives the options bundle forwarded when an app launch is reported.
 */
package com.dz.platform.push.pushbase

import android.os.Bundle

/**
 * 应用启动时的回调接口
 */
interface AppLaunchListener {
    fun onAppLaunch(options: Bundle?)
}
