/*
 * Declares the state a theatre page observes (channel list, recent card, loading flag,
 * operation-location config) and the actions it delegates: reload, search, exposure tracking and
 * recent-popup handling.
 */
package com.dz.business.theatre.refactor.page.theatre

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dz.business.theatre.refactor.network.bean.ChannelDataItem
import com.dz.business.theatre.refactor.network.bean.OperLocationConf
import com.dz.business.theatre.refactor.network.bean.TheaterCard

interface TheatreCardStore {
    val channelList: LiveData<List<ChannelDataItem>>
    val recentCardLiveData: MutableLiveData<TheaterCard>
    val loadingState: MutableLiveData<Boolean>
    val operLocationConf: LiveData<OperLocationConf>

    fun reload()

    /**
     * Both arguments default to null, so a caller can pass either one alone.
     */
    fun updateRecentCard(
        card: TheaterCard? = null,
        isFullScreen: Boolean? = null
    )

    fun trackExposure(isShowHistory: Boolean, isHotWords: Boolean, isShowAd: Boolean, operationUrl: String)

    fun toSearch()

    fun onRecentPopupClick(action: String)
}
