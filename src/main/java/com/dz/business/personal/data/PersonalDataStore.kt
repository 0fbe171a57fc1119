package com.dz.business.personal.data

import android.Manifest
import com.dz.foundation.base.data.kv.KvStore2
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DeviceInfoHelper2

/** The personal module's stored settings. */
object PersonalDataStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.personal.data.PersonalDataStore"

    /** The play speed chosen on the speed setting page (1 until one is chosen). */
    var playSpeed: Float by kvDelegate("playSpeed", 1f)

    /** Two switches that turn the personal module's web features on (off until set). */
    private var flagSet: Boolean by kvDelegate("flagSet", false)
    private var flagEnabled: Boolean by kvDelegate("flagEnabled", false)

    fun isFlagSet(): Boolean = flagSet

    /** The camera permission was refused once: the scan page then asks through the settings dialog. */
    private var cameraPermissionDenied: Boolean by kvDelegate("cameraPermissionDenied", false)

    fun setPermissionDenied(denied: Boolean) {
        cameraPermissionDenied = denied
    }

    fun isPermissionAsked(): Boolean = cameraPermissionDenied

    fun isPermissionGranted(): Boolean =
        DeviceInfoHelper2.hasPermission(AppModule.getApplication(), Manifest.permission.CAMERA)

    fun isFlagEnabled(): Boolean = flagEnabled

    /** When a personal tab click was last tracked (BootClock time, so kept in memory only). */
    private var lastTabClickTime = 0L

    fun getLastClickTime(): Long = lastTabClickTime

    fun setLastClickTime(time: Long) {
        lastTabClickTime = time
    }
}
