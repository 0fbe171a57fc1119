package com.dz.business.base.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import com.dz.foundation.base.utils.LogUtil

/** The short sound of coins credited (a plain tone: the app ships no sound file). */
object Playgoldvoice {
    fun play(context: Context) {
        try {
            val volume = (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                ?.takeIf { it.ringerMode == AudioManager.RINGER_MODE_NORMAL } ?: return
            LogUtil.logDebug("Playgoldvoice", "play, music volume ${volume.getStreamVolume(AudioManager.STREAM_MUSIC)}")
            val tone = ToneGenerator(AudioManager.STREAM_MUSIC, 80)
            tone.startTone(ToneGenerator.TONE_PROP_ACK, 200)
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ tone.release() }, 400)
        } catch (e: RuntimeException) {
            LogUtil.logError("Playgoldvoice", "play failed: ${e.message}")
        }
    }
}
