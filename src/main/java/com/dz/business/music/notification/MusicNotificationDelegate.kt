/*
 * Builds and posts the ongoing media notification for music playback and keeps a
 * MediaSessionCompat in step with it. Companion state (the session, the cached cover bitmap and
 * its URL) is shared by two build paths. The static path runs showNotification → initMediaSession
 * → updateMediaSession → buildNotification → notify. The instance path is createNotification,
 * which a Service reaches through MusicNotificationProvider. Each of the four buttons is a
 * package-scoped broadcast PendingIntent whose action string MusicNotificationReceiver matches.
 * loadCover fetches a cover with Glide and calls back so the caller can rebuild with it, and
 * releaseMediaSession resets all shared state.
 */
package com.dz.business.music.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dz.business.base.BBaseMC
import com.dz.business.base.audio.MusicNotificationProvider
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.music.R
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil

/** 音乐通知栏实现 */
class MusicNotificationDelegate : MusicNotificationProvider {

    companion object {

        /**
         * Last cover decoded by loadCover; it is used as the large icon and as album art until a
         * load fails or the session is released.
         */
        private var coverBitmap: Bitmap? = null

        /**
         * URL of the cover that is loaded or still loading; loadCover compares against it to skip
         * repeat requests and to drop results that are no longer current.
         */
        private var coverUrl: String? = null

        /**
         * Created lazily by initMediaSession and nulled by releaseMediaSession; while it is null,
         * MediaStyle gets a null token and updateMediaSession does nothing.
         */
        private var mediaSession: MediaSessionCompat? = null

        /**
         * Wraps a broadcast for the given action in a notification button; each button uses its
         * own action string and request code, so each gets a separate PendingIntent.
         */
        fun createAction(
            context: Context,
            icon: Int,
            title: String,
            action: String,
            requestCode: Int
        ): NotificationCompat.Action {
            val intent =
                Intent(action).apply {
                    // Setting the package keeps the broadcast inside this app.
                    setPackage(context.packageName)
                }
            // From Android 12 (S) a PendingIntent must declare its mutability; older versions use
            // FLAG_UPDATE_CURRENT, so an existing matching PendingIntent is reused with its extras
            // replaced.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    requestCode,
                    intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            return NotificationCompat.Action(icon, title, pendingIntent)
        }

        /** 构建通知，4 个 Action 按钮（上一首/播放暂停/下一首/关闭） */
        fun buildNotification(
            context: Context,
            currentSong: MusicSongItem?,
            isPlaying: Boolean
        ): Notification? {
            // Any exception, for example from the system service or the builder, is logged and
            // turned into null, so callers simply skip posting.
            return try {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Android 8.0+ 必须创建通道，否则通知不显示
                val builder: NotificationCompat.Builder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel is created only when absent; later edits to these settings
                        // in code do not reach devices that already have the channel.
                        var channel =
                            notificationManager.getNotificationChannel("music_channel")
                        if (channel == null) {
                            channel =
                                NotificationChannel(
                                    "music_channel",
                                    "音乐播放",
                                    NotificationManager.IMPORTANCE_DEFAULT
                                ).apply {
                                    // A silent channel plus setOnlyAlertOnce keeps every rebuild
                                    // on a track or state change from making a sound.
                                    setSound(null, null)
                                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                                }
                            notificationManager.createNotificationChannel(channel)
                        }
                        NotificationCompat.Builder(context, "music_channel")
                    } else {
                        // Before O there are no channels, so the builder is created without a
                        // channel id.
                        NotificationCompat.Builder(context)
                    }
                val pendingFlag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                // Tapping opens the app's launch activity: NEW_TASK is needed to start it from
                // outside an activity, and SINGLE_TOP reuses it if it is already on top. The value
                // is null when the package has no launch intent, and then no content intent is
                // set.
                val contentIntent: PendingIntent? =
                    context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }?.let {
                        it.let { paramIntent ->
                            PendingIntent.getActivity(
                                context,
                                0,
                                paramIntent,
                                pendingFlag
                            )
                        }
                    }
                // Ongoing keeps the notification from being swiped away while music is active.
                builder
                    .setSmallIcon(R.drawable.push)
                    .setContentTitle(currentSong?.name ?: "音乐播放")
                    .setContentText(currentSong?.singerName ?: "")
                    .setOngoing(true)
                    .setSound(null)
                    .setOnlyAlertOnce(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                if (contentIntent != null) builder.setContentIntent(contentIntent)
                // Order matters: the compact view shows indices 0, 1 and 2 (previous, play/pause,
                // next), so close at index 3 appears only in the expanded view. The play/pause
                // icon and label follow isPlaying at build time.
                builder
                    .addAction(
                        createAction(
                            context,
                            R.drawable.music_ic_tts_pre_enable,
                            "上一首",
                            "com.dz.music.ACTION_PREV",
                            1
                        )
                    )
                    .addAction(
                        createAction(
                            context,
                            if (isPlaying) R.drawable.music_ic_tts_playing else R.drawable.music_ic_tts_pause,
                            if (isPlaying) "暂停" else "播放",
                            "com.dz.music.ACTION_PLAY_PAUSE",
                            2
                        )
                    )
                    .addAction(
                        createAction(
                            context,
                            R.drawable.music_ic_tts_next_enable,
                            "下一首",
                            "com.dz.music.ACTION_NEXT",
                            3
                        )
                    )
                    .addAction(
                        createAction(
                            context,
                            R.drawable.bcommon_ic_float_close,
                            "关闭",
                            "com.dz.music.ACTION_CLOSE",
                            4
                        )
                    )
                    .setStyle(
                        MediaStyle()
                            .setMediaSession(mediaSession?.sessionToken)
                            .setShowActionsInCompactView(0, 1, 2)
                    )
                // There is no large icon until a loadCover call has succeeded, so an early build
                // may show none.
                if (coverBitmap != null) {
                    builder.setLargeIcon(coverBitmap)
                }
                // PRIORITY_MAX matters only before O; from O on, the channel's IMPORTANCE_DEFAULT
                // decides.
                builder.setPriority(NotificationCompat.PRIORITY_MAX).build()
            } catch (e: Exception) {
                LogUtil.logError("MusicNotificationDelegate", "buildNotificationInternal failed: ${e.message}")
                null
            }
        }

        /** 初始化 MediaSession */
        fun initMediaSession(context: Context) {
            // A live session is kept as is, so the callback and flags are set only on the first
            // call after each release.
            if (mediaSession != null) return
            mediaSession = MediaSessionCompat(context, "DzMusic").apply {
                setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
                setCallback(object : MediaSessionCompat.Callback() {
                    override fun onPlay() {
                        MusicService.getInstance()?.releasePlayer()
                    }

                    override fun onPause() {
                        MusicService.getInstance()?.playNext()
                    }

                    override fun onStop() {
                        MusicService.getInstance()?.stop()
                    }

                    // The skip is reported as outside-app before switching, so the event carries
                    // the song being left.
                    override fun onSkipToNext() {
                        val song = MusicService.getInstance()?.getCurrentSong()
                        // 通知栏切歌埋点统一按APP外处理
                        MusicTrackUtil.reportSkip(BBaseMC.nextLabel, BBaseMC.outsideAppLabel, song, source = "APP外", fromUser = true)
                        MusicService.getInstance()?.playNextSong()
                    }

                    // Same order as skip-to-next: report the current song first, then move to the
                    // previous one.
                    override fun onSkipToPrevious() {
                        val song = MusicService.getInstance()?.getCurrentSong()
                        MusicTrackUtil.reportSkip(BBaseMC.prevLabel, BBaseMC.outsideAppLabel, song, source = "APP外", fromUser = true)
                        MusicService.getInstance()?.playPrevSong()
                    }
                })
                // Activating the session lets the system route media buttons and controls to the
                // callback.
                @Suppress("DEPRECATION")
                setActive(true)
            }
        }

        /** 加载封面图，完成后回调通知重建通知 */
        fun loadCover(imageUrl: String?, onReady: () -> Unit) {
            // A null or empty URL, or the URL already loaded or loading, calls onReady at once and
            // keeps the old cover. Example: a second call with the same URL while the first is
            // loading calls onReady immediately, and the first call calls it again when it
            // finishes.
            if (imageUrl.isNullOrEmpty() || imageUrl == coverUrl) {
                onReady()
                return
            }
            // Recorded before the request starts, so a newer call overwrites it and the callbacks
            // of older requests see a mismatch and stop.
            coverUrl = imageUrl
            try {
                Glide.with(AppModule.application)
                    .asBitmap()
                    .load(imageUrl)
                    .override(DensityUtil.dp2px(96), DensityUtil.dp2px(96))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Stale result: a later loadCover changed coverUrl, so this bitmap is
                            // dropped and onReady is not called for it.
                            if (imageUrl != coverUrl) return
                            coverBitmap = resource
                            onReady()
                        }
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            if (imageUrl != coverUrl) return
                            // Clearing coverUrl lets the next call retry the same URL; clearing
                            // the bitmap makes the rebuilt notification show no cover.
                            coverUrl = null
                            coverBitmap = null
                            onReady()
                        }
                        // Empty: coverBitmap is not cleared when Glide clears this target.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {
                // If setting up the request throws, onReady still runs, so the caller rebuilds
                // with the current cover state.
                LogUtil.logError("MusicNotificationDelegate", "loadCover failed: ${e.message}")
                onReady()
            }
        }

        /** 外部入口：显示通知（自己构建 NM + 发送，不依赖 Service） */
        fun showNotification() {
            // Needs no Service reference: it uses the application context and reads the current
            // song and play state itself.
            val app = AppModule.application
            initMediaSession(app)
            val song = MusicService.getInstance()?.getCurrentSong()
            val isPlaying = MusicPlayer.getInstance().isPlaying
            // The session is refreshed before building, so the MediaStyle token and metadata match
            // what the notification shows.
            updateMediaSession(song, isPlaying)
            val nm =
                app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildNotification(app, song, isPlaying) ?: return
            // Fixed id shared with clearNotification; each call replaces the posted notification
            // rather than adding another.
            nm.notify(10086101, notification)
        }

        /** 移除通知栏并释放 MediaSession（退出播放时） */
        fun clearNotification() {
            val nm = AppModule.application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(10086101)
            // Releasing also drops the cached cover, so after this the next notification has no
            // large icon until loadCover runs again.
            releaseMediaSession()
        }

        /** 释放 MediaSession */
        fun releaseMediaSession() {
            // Both session calls are null-safe, so a second release finds a null session and only
            // resets fields that are already null.
            @Suppress("DEPRECATION")
            mediaSession?.setActive(false)
            mediaSession?.release()
            mediaSession = null
            // Cover state is tied to the session's lifetime and is reset with it.
            coverBitmap = null
            coverUrl = null
        }

        /** 更新 MediaSession 状态和元数据 */
        fun updateMediaSession(song: MusicSongItem?, isPlaying: Boolean) {
            // Does nothing until initMediaSession has run.
            val session = mediaSession ?: return
            // All transport actions are advertised whatever the state. The position is read from
            // the player at this moment with speed 1f, so the system can advance it while the
            // state is STATE_PLAYING.
            session.setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_STOP or
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                                PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                    .setState(
                        if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED,
                        MusicPlayer.getInstance().positionMs,
                        1f
                    )
                    .build()
            )
            // duration is multiplied by 1000 for METADATA_KEY_DURATION, which is in milliseconds:
            // 215 becomes 215000, and a null song gives 0. Album art is added only when a cover is
            // cached.
            session.setMetadata(
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song?.name ?: "")
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song?.singerName ?: "")
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song?.albumName ?: "")
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (song?.duration ?: 0) * 1000L)
                    .apply { coverBitmap?.let { putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, it) } }
                    .build()
            )
        }
    }

    /**
     * Service-facing build: it initialises and refreshes the session, then builds the same content
     * as buildNotification from the instance helpers. Any exception is logged and turned into
     * null.
     */
    override fun createNotification(service: Service): Notification? {
        return try {
            val context = AppModule.application
            val currentSong = MusicService.getInstance()?.getCurrentSong()
            val isPlaying = MusicPlayer.getInstance().isPlaying

            initMediaSession(context)
            updateMediaSession(currentSong, isPlaying)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Android 8.0+ 必须创建通道，否则通知不显示
            val builder = createNotificationBuilder(context, notificationManager).setSmallIcon(R.drawable.push)
                .setContentTitle(currentSong?.name ?: "音乐播放")
                .setContentText(currentSong?.singerName ?: "")
                .setOngoing(true)
                .setSound(null)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setContentIntent(createContentIntent(context)).addAction(createPrevAction(context))
                .addAction(createPlayPauseAction(context, isPlaying)).addAction(createNextAction(context))
                .addAction(createCloseAction(context)).setStyle(
                    MediaStyle().setMediaSession(mediaSession?.sessionToken).setShowActionsInCompactView(0, 1, 2)
                )
            if (coverBitmap != null) {
                builder.setLargeIcon(coverBitmap)
            }
            // The debug log records which song and play state each build reflects.
            builder.setPriority(NotificationCompat.PRIORITY_MAX).build().also {
                LogUtil.logDebug("MusicNotificationDelegate", "buildNotification song=${currentSong?.name} isPlaying=$isPlaying")
            }
        } catch (e: Exception) {
            LogUtil.logError("MusicNotificationDelegate", "buildNotification failed: ${e.message}")
            null
        }
    }

    /**
     * Returns a builder tied to music_channel on O and above, creating the silent channel once if
     * it is missing.
     */
    fun createNotificationBuilder(
        context: Context,
        notificationManager: NotificationManager
    ): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = notificationManager.getNotificationChannel("music_channel")
            if (channel == null) {
                channel =
                    NotificationChannel(
                        "music_channel",
                        "音乐播放",
                        NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        setSound(null, null)
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                notificationManager.createNotificationChannel(channel)
            }
            NotificationCompat.Builder(context, "music_channel")
        } else {
            NotificationCompat.Builder(context)
        }
    }

    /**
     * Same launch intent as in buildNotification, but a failure here returns null instead of
     * failing the whole build; setContentIntent accepts null.
     */
    fun createContentIntent(context: Context): PendingIntent? {
        val pendingFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        return try {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }?.let {
                it.let { paramIntent ->
                    PendingIntent.getActivity(context, 0, paramIntent, pendingFlag)
                }
            }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Action strings and request codes 1–4 must match the receiver's cases and stay distinct for
     * each button.
     */
    fun createPrevAction(context: Context): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.music_ic_tts_pre_enable,
            "上一首",
            getBroadcastIntent(context, "com.dz.music.ACTION_PREV", 1)
        )
    }

    /**
     * Icon and label follow the current state: while playing, the button is labelled as pause.
     */
    fun createPlayPauseAction(
        context: Context,
        isPlaying: Boolean
    ): NotificationCompat.Action {
        return NotificationCompat.Action(
            if (isPlaying) R.drawable.music_ic_tts_playing else R.drawable.music_ic_tts_pause,
            if (isPlaying) "暂停" else "播放",
            getBroadcastIntent(context, "com.dz.music.ACTION_PLAY_PAUSE", 2)
        )
    }

    fun createNextAction(context: Context): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.music_ic_tts_next_enable,
            "下一首",
            getBroadcastIntent(context, "com.dz.music.ACTION_NEXT", 3)
        )
    }

    fun createCloseAction(context: Context): NotificationCompat.Action {
        return NotificationCompat.Action(
            R.drawable.bcommon_ic_float_close,
            "关闭",
            getBroadcastIntent(context, "com.dz.music.ACTION_CLOSE", 4)
        )
    }

    /**
     * Builds a package-scoped broadcast PendingIntent, immutable on S and above and
     * FLAG_UPDATE_CURRENT below S.
     */
    fun getBroadcastIntent(
        context: Context,
        action: String,
        requestCode: Int
    ): PendingIntent {
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val intent =
            Intent(action).apply {
                setPackage(context.packageName)
            }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }
}
