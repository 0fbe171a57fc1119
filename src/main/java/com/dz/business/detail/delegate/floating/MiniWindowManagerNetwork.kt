/*
 * Handles network changes: after a one-second delay the network state is reset. Then, on the
 * container view, the current availability is stored and the player is force-refreshed.
 */
package com.dz.business.detail.delegate.floating

import kotlinx.coroutines.delay

/**
 * 网络状态变化
 */
internal fun handleNetworkChanged(manager: MiniWindowManager) {
    manager.updateNetworkState(manager.isNetworkAvailable())
    manager.refreshPlayer(
        "onNetworkChanged",
        manager.currentVideoInfo(),
        force = true
    )
}

/**
 * 网络状态延迟变化
 */
internal suspend fun MiniWindowManager.networkChangedDelayed() {
    delay(1000)
    resetNetworkState()
    // When getContainerGroup() returns null, the handling step never runs.
    getContainerGroup()?.post { handleNetworkChanged(this) }
}
