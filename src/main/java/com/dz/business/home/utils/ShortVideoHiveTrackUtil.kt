/*
 * Builds and sends Hive tracking events for the home short-video page: a page view, and play start
 * and play end for community posts. Both play events use buildOmapNode. It takes origin and
 * channel fields from a caller-supplied OmapNode, falls back to home-page defaults, and adds post
 * data from the CommunityListItemBean. Play events are dropped when the bean is null. They pick
 * the realtime or the regular log store from HmHiveSDK.isRealtimeEnabled at send time. The nested
 * data classes carry playback timing; reportPlayEnd reads VideoHiveTrackInfo.
 */
package com.dz.business.home.utils

import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.HmHiveSDK
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.TimeFormatUtil

/**
 * 1150短视频Hive埋点工具类
 * desc   : 短视频码上报
 */
object ShortVideoHiveTrackUtil {
    private val TAG = "ShortVideoHiveTrackUtil"

    /**
     * 页面曝光事件
     */
    fun reportPageView() {
        LogUtil.logDebug(TAG, "shortVideoPageView-短视频页面曝光")
        DzTrackEvents.get().hivePv()
            .eventName("page_view")
            .eventId(701)
            .omap(
                    OmapNode().apply {
                        pageName = "首页-短视频"
                        // Login state is read on each call, so a view reported before sign-in
                        // sends 0.
                        is_login = if (CommInfoUtil.isLogin()) 1 else 0
                    }
            )
            .qmap(
                    QmapNode().apply {
                        eventType = "page_view"
                    }
            ).track()
    }

    /**
     * 非短剧创作频道视频开始播放事件
     * @param bean 社区列表项数据
     * @param omapNode 传递的主数据
     */
    fun reportPlayStart(
            bean: CommunityListItemBean?,
            omapNode: OmapNode?
    ) {
        // The log runs before the null check, so a null bean still leaves a debug line with a null
        // author.
        LogUtil.logDebug(TAG, "nonBookPlayStart-短视频开始播放,作者:${bean?.nickname}")
        if (bean == null) return
        DzTrackEvents.get().hivePv()
            .eventName("nonbook_play_start")
            .eventId(708)
            .logStore(if (HmHiveSDK.isRealtimeEnabled()) "hmjc_realtime_log" else "hmjc_wxbf_log")
            .omap(buildOmapNode(bean, omapNode)) // 内容信息
            .qmap(
                    QmapNode().apply {
                        eventType = "nonbook_play_start"
                    }
            ).track()
    }

    /**
     * 非短剧创作频道视频完播事件
     * @param bean 社区列表项数据
     * @param videoHiveTrackInfo 视频埋点信息
     * @param omapNode 传递的主数据
     */
    fun reportPlayEnd(
            bean: CommunityListItemBean?,
            videoHiveTrackInfo: VideoHiveTrackInfo,
            omapNode: OmapNode?
    ) {
        // Unlike reportPlayStart, nothing is logged when the bean is null.
        if (bean == null) return

        DzTrackEvents.get().hivePv()
            .eventName("nonbook_play_end")
            .eventId(708)
            .logStore(if (HmHiveSDK.isRealtimeEnabled()) "hmjc_realtime_log" else "hmjc_wxbf_log")
            .omap(buildOmapNode(bean, omapNode)) // 内容信息
            .qmap(
                    QmapNode().apply {
                        eventType = "nonbook_play_end"
                        // Each timing value goes through TimeFormatUtil.format rather than being
                        // sent as the raw Long.
                        playTime = TimeFormatUtil.format(videoHiveTrackInfo.playTime)
                        playDuration = TimeFormatUtil.format(videoHiveTrackInfo.playDuration)
                        partTime = TimeFormatUtil.format(videoHiveTrackInfo.partTime)
                    }
            ).track()
    }

    @Suppress("SameParameterValue")
    private fun buildOmapNode(
            bean: CommunityListItemBean,
            omapNode: OmapNode?
    ): OmapNode = bean.dmap.let { dmap ->
        OmapNode().apply {
            // Each of these five fields takes the caller's value when present, else a home
            // short-video default. For example, a null omapNode gives origin sy, channelId dsp and
            // channelPos 0.
            origin = omapNode?.origin ?: "sy"
            originName = omapNode?.originName ?: "首页"
            channelId = omapNode?.channelId ?: "dsp"
            channelName = omapNode?.channelName ?: "短视频"
            channelPos = omapNode?.channelPos ?: "0"
            contentType = "post"
            // discussId is sent in string form. The count fields become Long and stay null when
            // the bean has no value.
            post_id = bean.discussId.toString()
            post_title = bean.title
            post_type = 1
            followNum = bean.colNum?.toLong()
            likeNum = bean.likeNum?.toLong()
            // dmap may be null, and then logId, sceneId and extendMap are sent as empty strings.
            logId = dmap?.logId ?: ""
            sceneId = dmap?.sceneId ?: ""
            extendMap = dmap?.extendMap ?: ""
        }
    }

    /** 视频开始播放信息 */
    data class VideoPlayStartInfo(
            val startTime: Long,  // 开始播放时间
            val position: Int     // 当前播放位置
    )

    /** 视频播放结束信息 */
    data class VideoPlayEndInfo(
            val endTime: Long,    // 播放结束时间
            val partTime: Long,   // 部分播放时间
            val playTime: Long,   // 总播放时间
            val position: Int     // 当前播放位置
    )

    /** 视频埋点完整信息 */
    data class VideoHiveTrackInfo(
            val partTime: Long,       // 当前进度
            val playTime: Long,       // 总播放时长
            val playDuration: Long,   // 播放时长
            val position: Int         // 当前播放位置
    )

    /** 视频播放事件 */
    sealed interface VideoPlayEvent {
        /**
         * Start and End wrap the two info classes, so a handler can tell the cases apart with an
         * exhaustive when.
         */
        data class Start(val info: VideoPlayStartInfo) : VideoPlayEvent
        data class End(val info: VideoPlayEndInfo) : VideoPlayEvent
    }


}
