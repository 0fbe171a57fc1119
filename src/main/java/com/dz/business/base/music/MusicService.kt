package com.dz.business.base.music

import androidx.fragment.app.Fragment
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.data.MusicSourceType
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * Player control and playlist service. createPlayerFragment and playSong take sourceType as a
 * plain Int, while insertNext and startPlayWithSource take MusicSourceType; apiValue gives the Int
 * for an enum value.
 */
interface MusicService : ServiceBase {

    /**
     * 创建播放页
     */
    fun createPlayerFragment(
        songId: String,
        position: Long,
        pageId: String,
        sourceType: Int
    ): Fragment


    /**
     * 播放器准备好？
     */
    fun isPlayerReady():Boolean

    /**
     * 开始播放
     */
    fun resumePlayer()


    /**
     * 停止播放
     */
    fun stopPlayer()

    fun releasePlayer()

    /** 停止播放 */
    fun stop()

    /** The reader's audio float bar was shown. */
    fun onAudioCompShown()


    /**
     * 获取当前歌曲信息
     */
    fun getCurrentSong(): MusicSongItem?


    /**
     * 获取当前播放的歌曲Id
     */
    fun getCurrentSongId():String?

    /**
     * 播放下一首
     */
    fun playNext()

    /** 播放队列的上一首 / 下一首 */
    fun playPrevSong()

    fun playNextSong()

    /** 当前歌曲的封面 */
    fun getCurrentCoverUrl(): String?

    /**
     * 歌曲是否在播放列表
     */
    fun isSongInPlaylist(songId: String?): Boolean

    /**
     * 获取播放模式
     */
    fun getPlayMode(): Int

    /**
     * Callers that omit the argument exit with isShuffle = false.
     */
    fun exit(isShuffle: Boolean=false)

    /**
     * 播放指定歌曲
     */
    fun playSong(songId: String, position: Long, sourceId: String?, sourceType: Int)

    /**
     * 在当前歌曲后插入播放
     */
    fun insertNext(
        song: MusicSongItem,
        sourceType: MusicSourceType,
        originModuleName: String?,
        originSourceId: String?,
        originSourceName: String?,
        originSourceRank: String?,
        sourceId: String?,
        sourceName: String?,
        tabLocation: String?
    )

    /**
     * 击歌单中的歌曲进行播放
     */
    fun startPlayWithSource(
        song: MusicSongItem,
        sourceType: MusicSourceType,
        originModuleName: String?,
        originSourceId: String?,
        originSourceName: String?,
        originSourceRank: String?,
        sourceId: String?,
        sourceName: String?,
        tabLocation: String?
    )


    /**
     * 是否正在播放
     */
    fun isPlaying():Boolean

    /**
     * 播放进度
     */
    fun getPlayProgress():Int

    /**
     * 打开播放器页面
     */
    fun openPlayer()

    /**
     * 释放播放器
     */
    fun release()

    companion object {
        // Resolved once from ServiceRegistry when the companion initializes; serviceInstance
        // returns this same object.
        val service: MusicService? = ServiceRegistry.get(MusicService::class.java)

        /** The bound service; throws while no music module is bound (use service?. where it may not be). */
        val serviceInstance: MusicService
            get() = service!!

        fun currentInstance(): MusicService? = service

        /** The same service under the other names its callers use. */
        fun get(): MusicService? = service

        fun getInstance(): MusicService? = service

        @get:JvmName("instanceService")
        val instance: MusicService? get() = service

    }
}
