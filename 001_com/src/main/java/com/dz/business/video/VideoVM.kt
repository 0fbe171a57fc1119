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
}
