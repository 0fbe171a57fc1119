/*
 * Loads either a playlist's or a chart's songs into playlistDetail or chartDetail, chosen by the
 * route intent's type. loadSongsData dispatches to loadPlaylistData or loadRankData. Each of these
 * needs a non-empty listId from the intent and passes the shared page to MusicRepository. A
 * successful response publishes its data and stores its page for the next request.
 */
package com.dz.business.music.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.music.intent.SongsIntent
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.base.vm.PageVM
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.utils.MusicRepository
import com.dz.foundation.base.utils.LogUtil

/**
 * 歌单/榜单详情：根据 [SongsIntent] 拉取对应详情，结果写入 [playlistDetail] 或 [chartDetail]。
 */
class SongsDetailVM : PageVM<SongsIntent>() {
    /**
     * Both loaders share this value, which starts as null; whichever request succeeded last
     * decides the page the next one sends.
     */
    var page: Int? = null
    val playlistDetail = CommLiveData<PlaylistDetailInfo>()
    val chartDetail = CommLiveData<ChartDetailInfo>()

    fun loadSongsData() {
        when (routeIntent?.type) {
            SongsListType.PLAYLIST -> {
                loadPlaylistData()
            }

            SongsListType.RANK_LIST -> {
                loadRankData()
            }

            // A missing intent or type is only logged, and nothing is requested.
            null -> {
                LogUtil.error(TAG, "loadChannelData error: type is null")
            }
        }
    }

    fun loadPlaylistData() {
        LogUtil.info("SongsDetailActivity", "refreshLayout loadPlayListData")
        val listId = routeIntent?.listId
        // A null or empty listId returns before any network call, leaving playlistDetail
        // unchanged.
        if (listId.isNullOrEmpty()) {
            LogUtil.error(TAG, "loadPlayListData error: listId is null or empty")
            return
        }
        MusicRepository.getPlayListSongsFromNet(listId, page, callback = object : MusicRepository.MusicCallback<PlaylistDetailInfo> {
            override fun onError(e: Exception) {
                LogUtil.error(TAG, "loadPlayListData error: ${e.message}")
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }

            // Null data is ignored and onError only logs, so the previous detail and page stay in
            // place.
            override fun onSuccess(data: PlaylistDetailInfo?) {
                data?.let {
                    LogUtil.info(TAG, "loadPlayListData data: $it")
                    playlistDetail.setValue(it)
                    page = it.page

                }
            }
        },)

    }

    fun loadRankData() {
        LogUtil.info("SongsDetailActivity", "refreshLayout loadRankDramaData")
        val listId = routeIntent?.listId
        // This is the same guard as the playlist path: without a listId, no request is made.
        if (listId.isNullOrEmpty()) {
            LogUtil.error(TAG, "loadRankDramaData error: listId is null or empty")
            return
        }
        MusicRepository.getRankSongsFromNet(listId, page, callback = object : MusicRepository.MusicCallback<ChartDetailInfo> {
            override fun onError(e: Exception) {
                LogUtil.error(TAG, "loadRankDramaData error: ${e.message}")
            }

            override fun onFinish() {
            }

            override fun onStart() {
            }

            override fun onSuccess(data: ChartDetailInfo?) {
                data?.let {
                    LogUtil.info(TAG, "loadRankDramaData data: $it")
                    chartDetail.setValue(it)
                    page = it.page
                }
            }
        })
    }

    companion object {
        private const val TAG = "SongsDetailVM"
    }
}
