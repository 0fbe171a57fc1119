/*
 * Reports an operation-slot exposure event, sending the operation name through adJumpBack before
 * tracking.
 */
package com.dz.business.home.utils

import com.dz.business.track.events.DzTrackEvents

/**
 * 运营位埋点帮助类
 */
object OperationTrackUtil {

    fun trackOperation(operationName: String) {
        DzTrackEvents.get().discussOperationExposure()
            .adJumpBack(operationName)
            .track()
    }

}
