/*
 * Network API for this module, where each ApiCode-annotated method returns a request object for
 * that code. Callers reach it through the companion's lazily resolved instance.
 */
package com.dz.business.bcommon.network

import com.dz.business.base.network.VideoStreamingDataReportRequest6148
import com.dz.business.base.network.TaskGuideCoinsRequest
import com.dz.foundation.network.ModuleManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

interface BCommonNetWork : NetworkApi {
    @ApiCode("1703")
    fun reportShareResult(): ShareReportRequest?

    @ApiCode("6145")
    fun getVideoStreamingInfo(): VideoStreamingInfoRequest?

    @ApiCode("6146")
    fun getVideoStreamingMessages(): VideoStreamingMessageRequest?

    @ApiCode("6148")
    fun reportVideoStreamingData(): VideoStreamingDataReportRequest6148?

    @ApiCode("6149")
    fun reportVideoStreamingStream(): VideoStreamingReportRequest?

    @ApiCode("6250")
    fun getVideoStreamingRoomInfo(): VideoStreamingRoomRequest?

    @ApiCode("1145")
    fun fetchCommonData(): TaskGuideCoinsRequest?

    companion object {
        // The service is resolved on first access. A null result throws at !!, and because lazy
        // does not cache a failed initializer, the next access tries again.
        val instance: BCommonNetWork by lazy {
            ModuleManager.getService(
                BCommonNetWork::class.java
            )!!
        }

        // Every call returns the one lazily created instance.
        fun get(): BCommonNetWork {
            return instance
        }
    }
}
