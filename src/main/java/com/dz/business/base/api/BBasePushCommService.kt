package com.dz.business.base.api

import com.dz.foundation.base.service.ServiceRegistry

/**
 * The push side's service (PersonalServiceImpl, bound by BBaseModule): the push reward dialog and
 * the login results; PushRewardTaskManage hands it its callbacks.
 */
interface BBasePushCommService {

    companion object {
        fun get(): BBasePushCommService? = ServiceRegistry.get(BBasePushCommService::class.java)

        /** The reward queue's callbacks, as PushRewardTaskManage registered them. */
        var isTargetPage: (() -> Boolean)? = null
        var onPushClick: ((String) -> Unit)? = null
        var onClearQueue: (() -> Unit)? = null
    }

    /** Shows the push reward dialog with tipContent; onDismiss runs when it closes. */
    fun showDialog(tipContent: String, onDismiss: () -> Unit)

    fun subscribeLoginResult(onSuccess: () -> Unit, onFailure: (() -> Unit)?, onLogout: (() -> Unit)?)

    fun registerCallbacks(isTargetPage: () -> Boolean, onPushClick: (String) -> Unit, onClearQueue: () -> Unit) {
        Companion.isTargetPage = isTargetPage
        Companion.onPushClick = onPushClick
        Companion.onClearQueue = onClearQueue
    }
}
