/*
 * Pauses MusicPlayer when Android broadcasts ACTION_AUDIO_BECOMING_NOISY, which is sent when audio
 * output is about to fall back to the speaker, such as on a headset unplug. The companion
 * registers and unregisters a given instance on the application context, so callers must pass the
 * same instance to both.
 */
package com.dz.business.music.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 拔掉耳机时直接暂停播放。
 */
class MusicHeadsetReceiver : BroadcastReceiver() {

    companion object {
        fun register(receiver: MusicHeadsetReceiver) {
            // Failures here and in unregister are logged and swallowed rather than thrown, for
            // example when unregistering a receiver that was never registered.
            try {
                val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                AppModule.application.registerReceiver(receiver, filter)
                LogUtil.logDebug("MusicHeadsetReceiver", "register")
            } catch (e: Exception) {
                LogUtil.logError("MusicHeadsetReceiver", "register error: ${e.message}")
            }
        }

        fun unregister(receiver: MusicHeadsetReceiver) {
            try {
                AppModule.application.unregisterReceiver(receiver)
                LogUtil.logDebug("MusicHeadsetReceiver", "unregister")
            } catch (e: Exception) {
                LogUtil.logError("MusicHeadsetReceiver", "unregister error: ${e.message}")
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            LogUtil.logDebug("MusicHeadsetReceiver", "AUDIO_BECOMING_NOISY → pause")
            // This only pauses; nothing resumes playback when the headset is plugged back in.
            MusicPlayer.getInstance().pause()
        }
    }
}
