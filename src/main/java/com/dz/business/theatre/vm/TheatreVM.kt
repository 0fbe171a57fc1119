/*
 * Loads the theatre channel list once and builds one tab fragment per channel in fragments. It
 * publishes the channels through channelLiveData and the chosen tab through selectedPos.
 * loadTheatreInfo fetches history book ids, requests theatre info with them, and moves the page
 * status through loading, empty, error or dismissed. isLoading blocks overlapping requests until
 * onFinish, and once fragments is filled, later calls only clear needRetry.
 */
package com.dz.business.theatre.vm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.theatre.TheatreConfig
import com.dz.business.base.theatre.TheatreTabService
import com.dz.business.base.theatre.data.ChannelDataVo
import com.dz.business.base.vm.PageVM
import com.dz.business.theatre.network.TheaterApi
import com.dz.business.theatre.ui.page.TheatreChannelFragment
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class TheatreVM : PageVM<RouteIntent>() {

    /**
     * Tab fragments in channel order, so an index is both a channel position and a selectedPos
     * value; a non-empty list stops further loads.
     */
    val fragments = mutableListOf<Fragment>()

    val channelLiveData = MutableLiveData<List<ChannelDataVo>>()

    /**
     * Keeps its previous value (0 at first) when no channel is requested by name or marked
     * checked.
     */
    var selectedPos = 0
    /**
     * Set when a load ends empty or fails with no tabs; reset at the start of each call.
     */
    var needRetry = false
    private var isLoading = false


    fun loadTheatreInfo() {
        // A running request returns before needRetry is touched, while a finished load returns
        // just after it is cleared.
        if (isLoading) {
            return
        }
        needRetry = false
        if (!fragments.isEmpty()) {
            return
        }
        // Set before launching, so calls made while history ids load are rejected too.
        isLoading = true
        MainScope().launch(Dispatchers.Main) {
            // historyIds is null when the personal module service is absent, and it is passed on
            // as is.
            PersonalModuleService.instance?.loadHistoryBookIds()
                .let { historyIds ->
                    TheaterApi.get().getTheaterInfo()
                        .setWatchRecordParams(historyIds)
                        .onStart {
                            statusPoster().loading().post()
                        }
                        .onSuccess {
                            if (it.data == null) {
                                needRetry = true
                                statusPoster().empty().setActionText("刷新").setActionListener {
                                    loadTheatreInfo()
                                }.post()
                            }
                            it.data?.run {
                                fragments.clear()
                                channelData?.forEachIndexed { channelPos, channelDataVo ->
                                    val config = TheatreConfig.intentSetter
                                    if (config.channelName != null) {
                                        if (config.channelName == channelDataVo.channelName) {
                                            selectedPos = channelPos
                                            config.channelName = null
                                        }
                                    } else if (channelDataVo.checked == true) {
                                        selectedPos = channelPos
                                    }
                                    // Uses the tab service's fragment when provided, otherwise a
                                    // default TheatreChannelFragment.
                                    val fragment =
                                        TheatreTabService.instance?.getTabFragment()
                                            ?: TheatreChannelFragment()
                                    // A missing channelId becomes 0 and missing tagIds an empty
                                    // string. Only the checked channel also gets the whole
                                    // response data; here "it" is the response, not the channel.
                                    fragment.arguments = Bundle().apply {
                                        putInt("channelId", channelDataVo.channelId ?: 0)
                                        putString("tagIds", channelDataVo.tagIds ?: "")
                                        putInt("channelPos", channelPos)
                                        putString("channelName", channelDataVo.channelName)
                                        if (channelDataVo.checked == true) {
                                            putSerializable("channelData", it.data);
                                        }
                                    }
                                    fragments.add(fragment)
                                }
                                // Assigned even when channelData is null, so observers receive
                                // null.
                                channelLiveData.value = channelData
                                if (fragments.isEmpty() || fragments.size == 0) {
                                    needRetry = true
                                    statusPoster().empty().setActionText("刷新").setActionListener {
                                        loadTheatreInfo()
                                    }.post()
                                } else {
                                    statusPoster().dismiss().post()
                                }
                            }
                        }
                        .onError {
                            // The error status shows only when there are no tabs to display.
                            if (fragments.isEmpty()) {
                                needRetry = true
                                statusPoster().setError(it).post()
                            }
                        }
                        .onFinish {
                            isLoading = false
                        }
                        .doRequest()
                }
        }
    }
}
