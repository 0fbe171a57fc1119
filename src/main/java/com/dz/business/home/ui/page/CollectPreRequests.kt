/*
 * Collects pre-request status updates from RecommendPreRequestManager while the owner is at least
 * STARTED, logs each one and hands it to the fragment's view model.
 */
package com.dz.business.home.ui.page

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.dz.business.base.home.RecommendPreRequestManager
import com.dz.foundation.base.utils.LogUtil

suspend fun NewRecommendFragment.collectPreRequests(owner: LifecycleOwner) {
    // Collection is cancelled below STARTED and restarted from scratch when STARTED is reached
    // again.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        RecommendPreRequestManager.preRequestFlow().collect {
            LogUtil.logDebug(
                "player_recommend",
                "首页推荐收到1113预加载的请求状态,status=${it.status}"
            )
            getViewModel().onPreRequestStatus(it)
        }
    }
}
