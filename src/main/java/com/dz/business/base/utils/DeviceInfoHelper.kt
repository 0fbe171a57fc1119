package com.dz.business.base.utils

import android.Manifest
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.provider.Settings

/** The device state that the play and start events report. */
class DeviceInfoHelper(private val context: Context) {

    companion object {
        val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
    }

    fun isDarkMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The system screen brightness (0-255); -1 when it can't be read. */
    fun getScreenBrightness(): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)

    fun screenBrightness(): Int = getScreenBrightness()

    /** The media stream's volume. */
    fun mediaVolume(): Int =
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
}
