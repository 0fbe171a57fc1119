/*
 * Ties system audio focus to the player's play-mode events: register subscribes to
 * MusicEvents.playModeChanged, where mode 2 requests focus for STREAM_MUSIC and modes 4, 0 and 5
 * abandon it. Focus changes arriving at focusListener drive MusicPlayer directly, pausing,
 * ducking, restoring volume or resuming it. The needResume flag is shared between the listener and
 * the event handlers and is cleared on every abandon, so a later gain cannot restart playback that
 * was stopped in between. The registered flag blocks a second subscription until unregister runs.
 */
package com.dz.business.music.player

import android.content.Context
import android.media.AudioManager
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.vm.ViewModelTagUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveDataManager

/**
 * 音频焦点管理：
 * - 开始播放时申请焦点（STREAM_MUSIC）
 * - 停止/结束时释放焦点，让第三方 App 恢复自己的音频
 * - 焦点变化时：
 *     · AUDIOFOCUS_LOSS_TRANSIENT → 暂停，正在播放时记录 needResume，GAIN 后自动恢复
 *     · AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK → 音量降为 50%，GAIN 后恢复
 *     · AUDIOFOCUS_LOSS → 暂停，不自动恢复
 */
class MusicAudioFocusManager {

    /**
     * Guards register so that repeated calls do not add duplicate observers under the same key.
     */
    private var registered = false
    /**
     * Set only on a transient loss while MusicPlayer.status is 2, and consumed by the next
     * AUDIOFOCUS_GAIN. For example, a song is playing, a call takes focus, focus returns, and
     * playback resumes once.
     */
    private var needResume = false

    private val context: Context get() = AppModule.application

    /**
     * The same tag is used for observe and for removeObserversByKey, so unregister removes exactly
     * the observers this instance added.
     */
    private fun getEventKey() = ViewModelTagUtil.getTag(this)

    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // 永久丢失 → 暂停，不自动恢复
            AudioManager.AUDIOFOCUS_LOSS -> {
                LogUtil.logDebug("MusicAudioFocusManager", "AUDIOFOCUS_LOSS → pause, no auto resume")
                needResume = false
                MusicPlayer.getInstance().pause()
            }
            // 短暂丢失 → 暂停，正在播放时记录需要恢复
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                LogUtil.logDebug("MusicAudioFocusManager", "AUDIOFOCUS_LOSS_TRANSIENT → pause, will resume on GAIN")
                // Status 2 is the same value whose playModeChanged event requests focus. If the
                // player was already paused, needResume stays false and the next GAIN will not
                // start it.
                if (MusicPlayer.getInstance().status == 2) {
                    needResume = true
                }
                MusicPlayer.getInstance().pause()
            }
            // 可降音 → 仅降音量，不暂停
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                LogUtil.logDebug("MusicAudioFocusManager", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK → duck volume")
                MusicPlayer.getInstance().setVolume(0.5f)
            }
            // 重新获得焦点
            AudioManager.AUDIOFOCUS_GAIN -> {
                LogUtil.logDebug("MusicAudioFocusManager", "AUDIOFOCUS_GAIN needResume=$needResume")
                // Volume is reset on every gain, which undoes a duck even when no pause happened.
                MusicPlayer.getInstance().setVolume(1.0f)
                if (needResume) {
                    MusicPlayer.getInstance().resume()
                    needResume = false
                }
            }
        }
    }

    fun register() {
        if (registered) return
        subscribeEvents()
        registered = true
        LogUtil.logDebug("MusicAudioFocusManager", "register")
    }

    fun unregister() {
        // Observers are removed before focus is abandoned, so later play-mode events no longer
        // reach requestAudioFocus. This also runs when register was never called.
        EventLiveDataManager.removeObserversByKey(getEventKey())
        // 退出时释放焦点
        needResume = false
        abandonAudioFocus()
        registered = false
        LogUtil.logDebug("MusicAudioFocusManager", "unregister")
    }

    private fun subscribeEvents() {
        MusicEvents.getInstance()?.playModeChanged?.observe(getEventKey()) { playMode ->
            when (playMode) {
                2 -> requestAudioFocus()
                // 播放停止/结束时释放焦点，让第三方 App 恢复
                4, 0, 5 -> {
                    needResume = false
                    abandonAudioFocus()
                }
            }
        }
    }

    private fun requestAudioFocus() {
        val result = getAudioManager().requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        LogUtil.logDebug("MusicAudioFocusManager", "requestAudioFocus result=$result")
    }

    private fun abandonAudioFocus() {
        getAudioManager().abandonAudioFocus(focusListener)
        LogUtil.logDebug("MusicAudioFocusManager", "abandonAudioFocus")
    }

    private fun getAudioManager(): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    companion object
}
