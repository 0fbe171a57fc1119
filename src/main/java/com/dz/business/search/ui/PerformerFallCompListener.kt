/*
 * Waterfall-layout counterpart of PerformerCompListener with the same behaviour: a click routes to
 * performerVo?.action and reports an operation click, and an exposure reports an operation
 * exposure, both under the same position name the list version uses.
 */
package com.dz.business.search.ui

import com.dz.business.base.search.data.PerformerVo
import com.dz.business.search.ui.component.SearchPerformerFallComp
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.common.router.SchemeRouter

class PerformerFallCompListener : SearchPerformerFallComp.PerformerFallCompActionListener {
    override fun onClick(performerVo: PerformerVo?) {
        SchemeRouter.route(performerVo?.action)
        DzTrackEvents.instance.operationClick().withPositionName("搜索结果页主演信息").report()
    }

    override fun onExpose(performerVo: PerformerVo?) {
        DzTrackEvents.instance.operationExposure().withPositionName("搜索结果页主演信息").report()
    }
}
