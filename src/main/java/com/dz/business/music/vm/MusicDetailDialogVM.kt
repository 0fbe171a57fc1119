/*
 * Supplies the song dialog with two lists: further pages of the current playing list from the
 * network, and the local play history. loadSongs picks its source from
 * PlayingListManager.listType: 1 is a chart, 2 is a playlist, and any other value is the
 * recommended list. Each fetched song is numbered after totalCount, so listIndex runs on from the
 * songs already held. loadHistorySongs runs on the IO dispatcher, and after the first load it
 * posts only songs whose ids it has not posted before.
 */
package com.dz.business.music.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.vm.PageVM
import com.dz.business.music.db.MusicHistoryManager
import com.dz.business.music.network.bean.ChartDetailInfo
import com.dz.business.music.network.bean.MusicChannelInfo
import com.dz.business.music.network.bean.PlaylistDetailInfo
import com.dz.business.music.utils.MusicRepository
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicDetailDialogVM : PageVM<RouteIntent>() {
    companion object {
        private const val TAG = "MusicDetailDialogVM"
    }

    /**
     * Count of songs numbered so far. loadSongs seeds it from the playing list size while it is
     * still 0, then adds the size of each fetched page.
     */
    var totalCount = 0
    /**
     * A loadedCount of 0 marks the first history load. loadedIds holds every song id already
     * posted.
     */
    private var loadedCount = 0
    private val loadedIds = HashSet<String>()
    val historySongsLiveData = CommLiveData<List<MusicSongItem>>()
    val appendedSongsLiveData = CommLiveData<List<MusicSongItem>>()
    val netSongsLiveData = CommLiveData<List<MusicSongItem>>()
    /**
     * hasMore and page are read from PlayingListManager once, when the view model is created.
     * After that, each successful response replaces them.
     */
    var hasMore: Boolean = PlayingListManager.hasMore
    var page: Int = PlayingListManager.page
    val playlistSongs: MutableList<MusicSongItem> = ArrayList()

    fun loadSongs() {
        // If getInstance() returns null, loading goes ahead.
        val musicService = MusicService.getInstance()
        // 播放器已准备好后不再刷新播放列表
        if (musicService != null && musicService.isPlayerReady()) {
            return
        }
        if (totalCount == 0) {
            // With 30 songs playing, a page of 20 gets listIndex 30 to 49 and totalCount becomes
            // 50.
            totalCount = PlayingListManager.playingSongs.size
        }
        if (PlayingListManager.listType == 1) {
            // The current page value is sent as it is. When the response carries a page, that
            // value replaces it for the next call.
            MusicRepository.getRankSongsFromNet(PlayingListManager.listId, page, object : MusicRepository.MusicCallback<ChartDetailInfo> {
                override fun onStart() {
                }

                override fun onFinish() {
                }

                override fun onSuccess(data: ChartDetailInfo?) {
                    LogUtil.logDebug(TAG, "getRankSongsFromNet data?.hasMore ${data?.hasMore}")
                    // A null response sets hasMore to false and posts an empty list.
                    hasMore = data?.hasMore ?: false
                    page = data?.page ?: page
                    val list = (data?.songs ?: emptyList()).onEachIndexed { index, musicSongItem ->
                        musicSongItem.listIndex = totalCount + index
                    }
                    totalCount += list.size
                    // postValue delivers the list on the main thread, whichever thread this
                    // callback runs on.
                    netSongsLiveData.postValue(list)
                }

                // On failure, hasMore, page and totalCount stay unchanged and nothing is posted.
                override fun onError(e: Exception) {
                }
            })
        } else if (PlayingListManager.listType == 2) {
            MusicRepository.getPlayListSongsFromNet(PlayingListManager.listId, page, object : MusicRepository.MusicCallback<PlaylistDetailInfo> {
                override fun onStart() {
                }

                override fun onFinish() {
                }

                override fun onSuccess(data: PlaylistDetailInfo?) {
                    LogUtil.logDebug(TAG, "getPlayListSongsFromNet data?.hasMore ${data?.hasMore}")
                    hasMore = data?.hasMore ?: false
                    page = data?.page ?: page
                    val list = (data?.songs ?: emptyList()).onEachIndexed { index, musicSongItem ->
                        musicSongItem.listIndex = totalCount + index
                    }
                    totalCount += list.size
                    netSongsLiveData.postValue(list)
                }

                override fun onError(e: Exception) {
                }
            })
        } else {
            // This branch uses neither listId nor page, and it reads the recommendations from the
            // channel info.
            MusicRepository.getMusicListFromNet(false, object : MusicRepository.MusicCallback<MusicChannelInfo> {
                override fun onStart() {
                }

                override fun onFinish() {
                }

                override fun onSuccess(data: MusicChannelInfo?) {
                    LogUtil.logDebug(TAG, "getMusicListFromNet data?.hasMore ${data?.hasMore}")
                    hasMore = data?.hasMore ?: false
                    page = data?.page ?: page
                    val list = (data?.recommendations ?: emptyList()).onEachIndexed { index, musicSongItem ->
                        musicSongItem.listIndex = totalCount + index
                    }
                    totalCount += list.size
                    netSongsLiveData.postValue(list)
                }

                override fun onError(e: Exception) {

                }
            }, true)
        }

    }

    /**
     * 加载历史记录歌曲数据（用于历史记录弹窗）
     */
    fun loadHistorySongs() {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes 500 to getHistory. Each entity is copied into a MusicSongItem, and only the
            // fields listed below are set here.
            val historyEntities = MusicHistoryManager.getHistory(500)
            val songs = mutableListOf<MusicSongItem>()

            historyEntities.forEach { entity ->
                songs.add(
                    com.dz.business.base.music.data.MusicSongItem(
                        songId = entity.songId,
                        name = entity.name,
                        singerName = entity.singerName,
                        albumName = entity.albumName,
                        coverUrl = entity.coverUrl,
                        duration = entity.duration,
                        lyricUrl = entity.lyricUrl
                    )
                )
            }

            LogUtil.logDebug(TAG, "getHistorySongs total=${songs.size} loaded=$loadedCount")

            // 首次加载
            if (loadedCount == 0) {
                loadedCount = songs.size
                songs.mapTo(loadedIds) { it.songId }
                historySongsLiveData.postValue(songs)
            } else {
                // 增量加载
                val appended = songs.filter { it.songId !in loadedIds }
                // Nothing is posted when no new ids appear.
                if (appended.isNotEmpty()) {
                    loadedCount = songs.size
                    appended.mapTo(loadedIds) { it.songId }
                    appendedSongsLiveData.postValue(appended)
                }
            }
        }
    }
}
