/*
 * Handles taps on the benefit button: routes to the search task's deeplink when it is non-null,
 * then always reports an operation click with a fixed position name.
 */
package com.dz.business.search.ui

import android.view.View
import com.dz.business.base.search.data.SearchTask
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.common.router.SchemeRouter

internal class BenefitButtonClickListener(private val searchTask: SearchTask) : (View) -> Unit {
    override fun invoke(it: View) {
        searchTask.deeplink?.let { link -> SchemeRouter.route(link) }
        DzTrackEvents.instance
            .operationClick().withPositionName("没搜到顶部引导—跳转福利页").report()
    }
}
