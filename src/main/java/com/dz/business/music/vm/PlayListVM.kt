/*
 * Loads playlists page by page from MusicRepository into playlistInfo, remembering the page each
 * response reports so the next call continues from it.
 */
package com.dz.business.music.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.music.intent.PlayListIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.music.network.bean.PlaylistPageInfo
import com.dz.business.music.utils.MusicRepository
import com.dz.foundation.base.utils.LogUtil

/**
 * 歌单列表：经 [loadPlaylist] 分页加载，结果写入 [playlistInfo]。
 */
class PlayListVM : PageVM<PlayListIntent>() {
    /**
     * Null until the first success, so the first request passes null; each successful response
     * overwrites it with data.page.
     */
    var page: Int? = null
    val playlistInfo = CommLiveData<PlaylistPageInfo>()

    fun loadPlaylist() {
        MusicRepository.getPlayListFromNet(
            page,
            callback = object : MusicRepository.MusicCallback<PlaylistPageInfo> {
                // Errors are only logged and null data is ignored, so playlistInfo and page keep
                // their previous values.
                override fun onError(e: Exception) {
                    LogUtil.error(TAG, "loadChannelData error: ${e.message}")
                }

                override fun onFinish() {
                }

                override fun onStart() {
                }

                override fun onSuccess(data: PlaylistPageInfo?) {
                    data?.let {
                        LogUtil.info(TAG, "loadChannelData data: $it")
                        playlistInfo.setValue(it)
                        page = it.page

                    }
                }
            },
        )
    }

    companion object {
        private const val TAG = "PlayListVM"
    }
}
