/*
 * Backs the player screen by copying MusicPlayer state into LiveData fields and passing user
 * actions on to the player and MusicService. When the view loads, loadData takes a one-time
 * snapshot of the song, status, mode and duration. It then starts a lyric download that fills
 * lyric from an IO coroutine. Skip buttons report through MusicTrackUtil before switching songs,
 * and each mode change is written to both the player and playMode.
 */
package com.dz.business.music.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.intent.MusicPlayerIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.music.player.MusicPlayMode
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URL

/**
 * 播放页数据：首次加载、歌词拉取、播放控制与进度跳转。
 */
class MusicPlayerVM : PageVM<MusicPlayerIntent>() {
    /**
     * Only loadData sets this; the skip handlers read it so the report names the song on screen
     * before the switch.
     */
    val currentSong = CommLiveData<MusicSongItem>()
    val playStatus = CommLiveData<Int>()
    val playMode = CommLiveData<MusicPlayMode>()
    val position = CommLiveData<Long>()
    val duration = CommLiveData<Long>()
    val lyric = CommLiveData<String>()
    val loadState = CommLiveData<Int>()

    /**
     * Reads the whole lyric text on Dispatchers.IO, so it publishes with postValue; any exception
     * posts an empty string, replacing a lyric left from an earlier song.
     */
    fun fetchLyric(lyricUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val content = URL(lyricUrl).readText()
                LogUtil.debug(TAG, "fetchLyric success length=${content.length}")
                lyric.postValue(content)
            } catch (error: Exception) {
                LogUtil.error(TAG, "fetchLyric failed url=$lyricUrl error=${error.message}")
                lyric.postValue("")
            }
        }
    }

    override fun onViewLoaded() = loadData()

    fun loadData() {
        val song = MusicPlayer.getInstance().currentSong
        LogUtil.debug(
            TAG,
            "loadData currentSong=${song?.name} status=${MusicPlayer.getInstance().status}"
        )
        currentSong.setValue(song)
        playStatus.setValue(MusicPlayer.getInstance().status)
        playMode.setValue(MusicPlayer.getInstance().playMode)
        duration.setValue(MusicPlayer.getInstance().durationMs)

        // A null or empty lyricUrl skips the fetch, and lyric keeps its previous value.
        song?.lyricUrl?.takeIf { it.isNotEmpty() }?.let { fetchLyric(it) }
    }

    fun seekTo(positionMs: Long) {
        LogUtil.debug(TAG, "seekTo positionMs=$positionMs")
        MusicPlayer.getInstance().seekTo(positionMs)
    }

    fun onNextClick() {
        LogUtil.debug(TAG, "onNextClick called status=${MusicPlayer.getInstance().status}")
        // Uses currentSong.value before playNextSong runs, so the report names the skipped song;
        // it is sent even if MusicService.getInstance() returns null and the switch is skipped.
        MusicTrackUtil.reportSkip(
            BBaseMC.nextLabel,
            BBaseMC.secondaryPlayerLabel,
            currentSong.value
        )
        MusicService.getInstance()?.playNextSong()
    }

    fun onPrevClick() {
        LogUtil.debug(TAG, "onPrevClick called status=${MusicPlayer.getInstance().status}")
        MusicTrackUtil.reportSkip(
            BBaseMC.prevLabel,
            BBaseMC.secondaryPlayerLabel,
            currentSong.value
        )
        MusicService.getInstance()?.playPrevSong()
    }

    /**
     * ① 暂停/播放：调用 [MusicService.stopPlayer]。
     */
    fun onPlayPauseClick() {
        LogUtil.debug(TAG, "onPlayPauseClick status=${MusicPlayer.getInstance().status}")
        MusicService.getInstance()?.stopPlayer()
    }

    /**
     * ② 播放模式切换：顺序 → 单曲循环 → 随机 → 顺序。
     */
    fun onPlayModeClick() {
        // Cycles one step, for example SHUFFLE becomes SEQUENTIAL; the when lists every mode and
        // has no else branch.
        val next = when (MusicPlayer.getInstance().playMode) {
            MusicPlayMode.SEQUENTIAL -> MusicPlayMode.SINGLE_LOOP
            MusicPlayMode.SINGLE_LOOP -> MusicPlayMode.SHUFFLE
            MusicPlayMode.SHUFFLE -> MusicPlayMode.SEQUENTIAL
        }
        LogUtil.debug(TAG, "onPlayModeClick → $next")
        MusicPlayer.getInstance().playMode = next
        playMode.setValue(next)
    }

    companion object {
        private const val TAG = "MusicPlayerVM"
    }
}
