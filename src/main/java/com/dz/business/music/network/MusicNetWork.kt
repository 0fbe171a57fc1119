/*
 * Declares the music module's endpoints as methods that each return a request builder tagged with
 * an @ApiCode. DzNetWorkManager.createApi supplies the implementation, and the companion keeps a
 * single lazily created instance that get() also returns.
 */
package com.dz.business.music.network

import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/**
 * 音乐模块网络接口
 */
interface MusicNetWork : NetworkApi {

    companion object {
        /**
         * 获取实例
         */
        val instance: MusicNetWork by lazy {
            // Runs only on first access; Kotlin's default lazy mode synchronizes that first call
            // across threads.
            DzNetWorkManager.createApi(MusicNetWork::class.java)
        }

        /**
         * Returns the same cached object as instance.
         */
        fun get(): MusicNetWork = instance
    }

    @ApiCode("6260")
    fun getMusicChannel(): MusicChannelRequest

    /**
     * 获取榜单详情
     */
    @ApiCode("6262")
    fun getChartDetail(): ChartDetailRequest

    /**
     * 获取歌单详情
     */
    @ApiCode("6261")
    fun getPlaylistDetail(): PlaylistDetailRequest

    /**
     * 获取歌曲播放URL
     */
    @ApiCode("6264")
    fun getSongPlayUrl(): SongPlayUrlRequest

    /**
     * 歌曲播放上报
     */
    @ApiCode("6265")
    fun getSongReport(): SongReportRequest

    /**
     * 获取更多歌单
     */
    @ApiCode("6263")
    fun getPlaylistPage(): PlaylistPageRequest
}
