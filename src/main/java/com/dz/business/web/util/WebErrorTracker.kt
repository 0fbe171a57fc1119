/*
 * Reports web errors through the adClose().error() builder of DzTrackEvents, setting a title and,
 * where given, a message before track(). trackError and trackTypedError send identical events.
 * instance returns the object itself for Java-style callers.
 */
package com.dz.business.web.util

import com.dz.business.track.events.DzTrackEvents

/**
 * Web 相关错误的埋点上报
 */
object WebErrorTracker {
    val instance: WebErrorTracker get() = this

    fun trackError(errorType: String, errorMsg: String) {
        DzTrackEvents.adClose().error().title(errorType).message(errorMsg).track()
    }

    fun trackMessage(message: String) {
        DzTrackEvents.adClose().error().title(message).track()
    }

    // 用户开始新流程绑定微信
    fun trackWechatBindStart() {
        DzTrackEvents.adClose().error().title("用户开始新流程绑定微信").track()
    }

    fun trackTypedError(errorType: String, errorMsg: String) {
        DzTrackEvents.adClose().error().title(errorType).message(errorMsg).track()
    }
}
