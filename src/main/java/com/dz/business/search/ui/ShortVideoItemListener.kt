/*
 * Opens the community video detail page for a tapped short video card, filling every source,
 * play-source and channel field with fixed search-result values before start(); an exposure
 * reports an operation exposure under a fixed position name.
 */
package com.dz.business.search.ui

import com.dz.business.base.community.CommunityMR
import com.dz.business.base.search.data.ShortVideoVo
import com.dz.business.search.ui.component.SearchResultShortVideoItem
import com.dz.business.track.events.DzTrackEvents

class ShortVideoItemListener : SearchResultShortVideoItem.ShortVideoActionListener {
    override fun onClick(shortVideoVo: ShortVideoVo?) {
        CommunityMR.instance.videoDetail().apply {
            // A null card or a null discussId falls back to 0L, and setFromAnd always gets the
            // fixed value 6.
            setDiscussIdAnd(shortVideoVo?.discussId ?: 0L)
            setFromAnd(6)
            firstSource = "搜索页"
            secondSource = "搜索结果页"
            thirdSource = "搜索页-搜索结果页-短视频"
            firstTierPlaySource = "搜索页"
            secondTierPlaySource = "搜索结果页"
            thirdTierPlaySource = "短视频"
            shortVideoSecondPlaySource = "搜索结果页"
            origin = "ssym"
            originName = "搜索页面"
            channelId = "ssjg"
            channelName = "搜索结果"
        }.start()
    }

    override fun onExpose(shortVideoVo: ShortVideoVo?) {
        DzTrackEvents.instance.operationExposure().withPositionName("搜索短视频卡片").report()
    }
}
