package com.dz.business.base.audio

import android.app.Notification
import android.app.Service

/** Makes the playing notification the audio service shows in the foreground. */
interface MusicNotificationProvider {
    fun createNotification(service: Service): Notification?
}
