/*
 * Gives subscribers a channel carrying RewardResponse events.
 */
package com.dz.business.base.ad

import com.dz.business.base.data.bean.RewardResponse
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface RewardEventService : EventBase {

    fun getRewardEvent(): EventChannel<RewardResponse>

    companion object {
        //激励视频回调
        fun getService(): RewardEventService {
            // Returns a proxy that EventLiveDataManager builds from this interface, not a
            // registered implementation.
            return EventLiveDataManager.createProxy(RewardEventService::class.java)
        }
    }
}
