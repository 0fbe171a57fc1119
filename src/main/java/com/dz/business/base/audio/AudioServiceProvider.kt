package com.dz.business.base.audio

import android.app.Service

/** The background audio: the Service class that plays it and the notification it shows (null: none, playback ended). */
object AudioServiceProvider {
    private var serviceClass: Class<out Service>? = null

    @Volatile
    private var notification: MusicNotificationProvider? = null

    fun register(cls: Class<out Service>) {
        serviceClass = cls
    }

    fun getServiceClass(): Class<out Service>? = serviceClass

    fun getNotification(): MusicNotificationProvider? = notification

    fun setNotification(provider: MusicNotificationProvider?) {
        notification = provider
    }
}
