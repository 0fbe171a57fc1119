package com.dz.foundation.base.utils

/** The permissions of the device features the app uses (see DeviceInfoHelper2). */
object DeviceInfoHelper {
    @JvmStatic
    val cameraPermissions: Array<String> get() = DeviceInfoHelper2.getCameraPermissions()
}
