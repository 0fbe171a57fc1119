/*
 * Handles the list-layout performer card: a click routes to performerVo?.action, even when that is
 * null, and reports an operation click, while an exposure reports an operation exposure, both
 * under one fixed position name.
 */
package com.dz.business.search.ui

import com.dz.business.base.search.data.PerformerVo
import com.dz.business.search.ui.component.SearchPerformerComp
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.common.router.SchemeRouter

class PerformerCompListener : SearchPerformerComp.PerformerActionListener {
    override fun onClick(performerVo: PerformerVo?) {
        SchemeRouter.route(performerVo?.action)
        DzTrackEvents.instance.operationClick().withPositionName("搜索结果页主演信息").report()
    }

    override fun onExpose(performerVo: PerformerVo?) {
        DzTrackEvents.instance.operationExposure().withPositionName("搜索结果页主演信息").report()
    }
}
