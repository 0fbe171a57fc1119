/*
 * Page view model that asks MusicRepository for the music channel info and publishes the result
 * through channelInfoLiveData. The start and finish callbacks do nothing.
 */
package com.dz.business.music.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.vm.PageVM
import com.dz.business.music.network.bean.MusicChannelInfo
import com.dz.business.music.utils.MusicRepository
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent

class MusicChannelVM : PageVM<RouteIntent>() {
    companion object {
        private const val TAG = "MusicChannelVM"
    }
    val channelInfoLiveData = CommLiveData<MusicChannelInfo>()
    val songsLiveData = CommLiveData<List<MusicSongItem>>()
    val loadingLiveData = CommLiveData<Boolean>()
    private var page = 1
    private val songs = mutableListOf<MusicSongItem>()
    
    /**
     * clearMemoryPageCache defaults to false and is passed unchanged to getMusicListFromNet.
     */
    fun loadChannelData(clearMemoryPageCache: Boolean = false) {
        MusicRepository.getMusicListFromNet(clearMemoryPageCache, object : MusicRepository.MusicCallback<MusicChannelInfo> {

            override fun onStart() {
            }

            override fun onFinish() {
            }

            // A null result is ignored, so observers keep the last value they received.
            override fun onSuccess(data: MusicChannelInfo?) {
                data?.let {
                    LogUtil.logInfo(TAG, "loadChannelData data: $it")
                    channelInfoLiveData.value = it
                }
            }

            // Failures are only logged, and no LiveData is updated.
            override fun onError(e: Exception) {
                LogUtil.logError(TAG, "loadChannelData error: ${e.message}")
            }
        })
    }
}
