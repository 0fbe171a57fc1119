package com.dz.business.video

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.video.enums.PlayState
import com.dz.foundation.router.RouteIntent

/**
 * View model of a player page: the play state and the named events (sendEvent) that its
 * delegates receive in onEvent.
 */
open class VideoVM<RI : RouteIntent> : PageVM<RI>() {

    val playStateLiveData = CommLiveData<PlayState>()

    val eventLiveData = CommLiveData<String>()

    open fun sendEvent(event: String) {
        eventLiveData.value = event
    }

    /** Called once when the page's view is loaded, before the page asks for its data. */
    open fun onInit() {}

    override fun onViewLoaded() {
        super.onViewLoaded()
        onInit()
    }

    /** The page's name in the reports. */
    open fun getPageName(): String = ""
}
