/*
 * Receives the broadcasts sent by the notification buttons and passes each known action string to
 * the MusicService instance. Skip actions report an outside-app skip for the current song before
 * switching, and every branch does nothing when there is no service instance.
 */
package com.dz.business.music.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dz.business.base.BBaseMC
import com.dz.business.base.music.MusicService
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.foundation.base.utils.LogUtil

/** 音乐通知栏按钮广播接收器，处理上一首/播放暂停/下一首/关闭 */
class MusicNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtil.logDebug("MusicNotificationReceiver", "onReceive action=${intent.action}")
        // A null action returns early; any unrecognised action matches no branch and is ignored.
        val action = intent.action ?: return
        when (action) {
            "com.dz.music.ACTION_PLAY_PAUSE" -> MusicService.getInstance()?.stopPlayer()
            // 通知栏下一首/上一首统一标记为APP外
            "com.dz.music.ACTION_NEXT" -> {
                // Reported before playNextSong, so the event refers to the song being left.
                MusicTrackUtil.reportSkip(
                    BBaseMC.nextLabel, BBaseMC.outsideAppLabel,
                    MusicService.getInstance()?.getCurrentSong(), source = "APP外", fromUser = true
                )
                MusicService.getInstance()?.playNextSong()
            }
            "com.dz.music.ACTION_PREV" -> {
                MusicTrackUtil.reportSkip(
                    BBaseMC.prevLabel, BBaseMC.outsideAppLabel,
                    MusicService.getInstance()?.getCurrentSong(), source = "APP外", fromUser = true
                )
                MusicService.getInstance()?.playPrevSong()
            }
            "com.dz.music.ACTION_CLOSE" -> {
                val service = MusicService.getInstance()
                if (service != null) service.stop()
            }
        }
    }

    companion object
}
