package com.dz.business.reader.audio

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dz.business.base.audio.AudioServiceProvider

/**
 * The background service the audio player SDK plays in (the reader service registers it with AudioServiceProvider):
 * in the foreground with the notification the playing side provides, stopped when there is none.
 */
class AudioBookService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = AudioServiceProvider.getNotification()?.createNotification(this)
        if (notification == null) {
            stopSelf()
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        return START_NOT_STICKY
    }

    private companion object {
        const val NOTIFICATION_ID = 0x4144
    }
}
