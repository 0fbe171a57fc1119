/*
 * Fetches the music channel list, playlist pages, playlist songs and chart songs over the network,
 * and passes each request's start, success, error and finish events to a MusicCallback. Only the
 * channel-list request keeps state: after a response, savePage stores the returned page in
 * listPage and detailPage. The next channel-list call then sends one of those back, chosen by
 * isDetail. The other three requests take their page from the caller and store nothing.
 */
package com.dz.business.music.utils

import com.dz.business.music.network.MusicNetWork
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.business.music.network.bean.MusicChannelInfo
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.network.bean.PlaylistPageInfo
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

object MusicRepository {

    /**
     * Page sent by channel-list requests when isDetail is false; set to null by a refresh and
     * replaced by each list response's page.
     */
    private var listPage: Int? = null

    private var lastUpdateTime: Long = 0

    /**
     * Page sent by channel-list requests when isDetail is true; both list and detail responses
     * overwrite it through savePage.
     */
    private var detailPage: Int? = null


    enum class RefreshType(val value: Int) {
        LOAD(0),
        REFRESH(1),
        LOAD_MORE(2)
    }

    /**
     * Events from the network chain arrive in order start, success or error, then finish; if
     * building or sending the request throws, only onError is called.
     */
    interface MusicCallback<T> {
        fun onStart()
        fun onSuccess(data: T?)
        fun onError(e: Exception)
        fun onFinish()
    }

    /**
     * 获取音乐列表，refresh为true时清空列表页码
     */
    fun getMusicListFromNet(
        refresh: Boolean,
        callback: MusicCallback<MusicChannelInfo>,
        isDetail: Boolean = false
    ) {
        LogUtil.logDebug("剧场", "MusicChannelFragment getMusicListFromNet")
        // A refresh clears listPage only, so a refresh with isDetail true still sends the stored
        // detailPage.
        if (refresh){
            listPage = null
        }
        try {
            MusicNetWork.get().getMusicChannel()
                .withPage(if (isDetail)detailPage else listPage).onStart {
                    LogUtil.logDebug("MusicRepository", "network onStart: 获取音乐列表")
                    callback.onStart()
                }.onSuccess {
                    LogUtil.logDebug("MusicRepository", "network onResponse: 获取音乐列表成功")
                    val data = it.data
                    // The page is stored before the callback runs, so a callback that calls
                    // getListPage already sees the new value.
                    savePage(data?.page,isDetail)
                    callback.onSuccess(it.data)
                }.onError {
                    LogUtil.logDebug("MusicRepository", "network error: 获取音乐列表失败 $it")
                    callback.onError(it)
                }.onFinish {
                    callback.onFinish()
                }.doRequest()
        } catch (t: Throwable) {
            LogUtil.logDebug("MusicRepository", "network exception: $t")
            t.printStackTrace()
            callback.onError(Exception(t))
        }
    }

    /**
     * Returns the current list page, or null after a refresh or when the last list response had no
     * page.
     */
    fun getListPage() = listPage

    /**
     * 获取歌单列表
     */
    fun getPlayListFromNet(page : Int?, callback: MusicCallback<PlaylistPageInfo>) {
        LogUtil.logDebug("剧场", "MusicChannelFragment getMusicListFromNet")
        try {
            // The caller's page is passed through unchanged and is not stored here.
            MusicNetWork.get().getPlaylistPage()
                .withPage(page).onStart {
                    LogUtil.logDebug("MusicRepository", "network onStart: 获取音乐列表")
                    callback.onStart()
                }.onSuccess {
                    LogUtil.logDebug("MusicRepository", "network onResponse: 获取音乐列表成功")
                    callback.onSuccess(it.data)
                }.onError {
                    LogUtil.logDebug("MusicRepository", "network error: 获取音乐列表失败 $it")
                    callback.onError(it)
                }.onFinish {
                    callback.onFinish()
                }.doRequest()
        } catch (t: Throwable) {
            LogUtil.logDebug("MusicRepository", "network exception: $t")
            t.printStackTrace()
            callback.onError(Exception(t))
        }
    }


    /**
     * 获取歌单中的歌曲
     */
    fun getPlayListSongsFromNet(playlistId : String?, page : Int?, callback: MusicCallback<PlaylistDetailInfo>) {
        LogUtil.logDebug("剧场", "MusicChannelFragment getMusicListFromNet")
        try {
            MusicNetWork.get().getPlaylistDetail()
                .withPlaylistIdAndPage(playlistId ?: "", page).onStart {
                    LogUtil.logDebug("MusicRepository", "network onStart: 获取音乐列表")
                    callback.onStart()
                }.onSuccess {
                    LogUtil.logDebug("MusicRepository", "network onResponse: 获取音乐列表成功")
                    callback.onSuccess(it.data)
                }.onError {
                    LogUtil.logDebug("MusicRepository", "network error: 获取音乐列表失败 $it")
                    callback.onError(it)
                }.onFinish {
                    callback.onFinish()
                }.doRequest()
        } catch (t: Throwable) {
            LogUtil.logDebug("MusicRepository", "network exception: $t")
            t.printStackTrace()
            callback.onError(Exception(t))
        }
    }


    /**
     * 获取排行版中的歌曲
     */
    fun getRankSongsFromNet(chartId : String?, page : Int?, callback: MusicCallback<ChartDetailInfo>) {
        LogUtil.logDebug("剧场", "MusicChannelFragment getMusicListFromNet")
        try {
            MusicNetWork.get().getChartDetail()
                .withChartIdAndPage(chartId ?: "", page).onStart {
                    LogUtil.logDebug("MusicRepository", "network onStart: 获取音乐列表")
                    callback.onStart()
                }.onSuccess {
                    LogUtil.logDebug("MusicRepository", "network onResponse: 获取音乐列表成功")
                    callback.onSuccess(it.data)
                }.onError {
                    LogUtil.logDebug("MusicRepository", "network error: 获取音乐列表失败 $it")
                    callback.onError(it)
                }.onFinish {
                    callback.onFinish()
                }.doRequest()
        } catch (t: Throwable) {
            LogUtil.logDebug("MusicRepository", "network exception: $t")
            t.printStackTrace()
            callback.onError(Exception(t))
        }
    }

    /**
     * 详情请求只更新详情页码，列表请求同时更新两者
     */
    fun savePage(pageId : Int?,isDetail : Boolean) {
        // For example, a list response with page 2 sets both pages to 2; a later detail response
        // with page 5 changes only detailPage to 5, and listPage stays 2.
        if (isDetail){
            detailPage = pageId
            return
        }
        listPage = pageId
        detailPage = pageId
    }
}
