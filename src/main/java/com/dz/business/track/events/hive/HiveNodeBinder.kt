/*
 * Copies the tracking fields of an OmapNode onto a Hive event's parameters. An event class such as
 * HiveAppViewScreenTE implements this interface and calls Helper.fillFromNode from its own setter,
 * passing itself. The node's fields then sit in the event's params before HiveTE.buildBaseParams
 * sends those params out as the omap. The helper reads the node in a fixed order and writes each
 * field under its report key. Some keys are written unconditionally, others only when the value is
 * non-null or non-empty, and several keys are written more than once, so statement order decides
 * which write comes last.
 */
package com.dz.business.track.events.hive

import com.lanvivio.base.util.isNoEmpty
import com.dz.business.base.data.AppSettings
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.track.base.setParam
import com.dz.business.track.data.TrackAppInfo
import com.dz.business.track.trace.OmapNode

/**
 * Hive 事件节点绑定
 */
interface HiveNodeBinder<T : HiveTE?> {

    /**
     * Stateless helper. The interface itself declares no members, so all of the copying logic
     * lives here and implementers call it with themselves as binder.
     */
    object Helper {
        /**
         * 将节点参数写入当前Hive事件
         *
         * @param node 需要更新到当前Hive TE的参数节点Node对象
         */
        fun <T : HiveTE?> fillFromNode(
            binder: HiveNodeBinder<T>,
            node: OmapNode?
        ) {
            // The type parameter does not guarantee that the binder is a HiveTE, so the cast check
            // is needed before setParam can be used on it. A non-HiveTE binder or a null node
            // makes the whole call a no-op, and nothing is cleared.
            if (binder is HiveTE && node != null) {
                // trace_id is only written when isNoEmpty accepts it, so an earlier trace_id on
                // the event is not touched by a blank node value.
                if (node.trace_id.isNoEmpty()) {
                    binder.setParam("trace_id", node.trace_id)
                }

                if (node.is_task != null) {
                    binder.setParam("is_task", node.is_task)
                }

                // From here to channel_group_pos the node values are passed straight through with
                // no null or empty check, so whatever setParam does with a null applies to each of
                // these keys.
                binder.setParam("clk_page_source", node.clk_page_source)

                binder.setParam("server_time", node.server_time)
                binder.setParam("live_id", node.live_id)
                binder.setParam("live_title", node.live_title)
                binder.setParam("steamer", node.steamer)
                binder.setParam("steamer_id", node.steamer_id)
                binder.setParam("origin", node.origin)
                binder.setParam("origin_name", node.originName)
                binder.setParam("channel_id", node.channelId)
                binder.setParam("channel_name", node.channelName)
                binder.setParam("channel_pos", node.channelPos)
                binder.setParam("column_id", node.columnId)
                binder.setParam("column_name", node.columnName)
                binder.setParam("column_pos", node.columnPos)
                binder.setParam("content_id", node.contentId)
                binder.setParam("content_pos", node.contentPos)
                binder.setParam("content_type", node.contentType)
                binder.setParam("partner_id", node.partnerId)
                // playlet_id is written again at the null-guarded step further down from
                // node.playlet_id. That later write runs after this one whenever node.playlet_id
                // is non-null.
                binder.setParam("playlet_id", node.playletId)
                binder.setParam("playlet_name", node.playletName)
                binder.setParam("tag_id", node.tagId)
                binder.setParam("tag", node.tag)
                binder.setParam("finish_status", node.finishStatus)
                binder.setParam("position_name", node.positionName)
                binder.setParam("firstCanFree", node.firstCanFree)
                binder.setParam("log_id", node.logId)
                binder.setParam("exp_id", node.expId)
                binder.setParam("scene_id", node.sceneId)
                binder.setParam("strategy_id", node.strategyId)
                binder.setParam("strategy_name", node.strategyName)
                binder.setParam("firstPlaySource", node.firstPlaySource)
                binder.setParam("lastPlaySource", node.lastPlaySource)

                // These keys come from app-wide state rather than the node, so two events bound to
                // the same node at different times can differ here. trigger_time is also written
                // into the same params map by HiveTE.addExtraInfo while the JSON is being built.
                val appSettings: AppSettings = AppSettings
                binder.setParam("rgts", appSettings.getRgts())
                binder.setParam(
                    "trigger_time",
                    TrackAppInfo.getServerTime()
                )
                binder.setParam(
                    "nowChTime",
                    appSettings.getNowChTime()
                )
                binder.setParam(
                    "nowChType",
                    appSettings.getNowChType()
                )
                binder.setParam("channel_group_id", node.channelGroupId)
                binder.setParam("channel_group_name", node.channelGroupName)
                binder.setParam("channel_group_pos", node.channelGroupPos)

                // First of up to four writes to playlet_src_type. The numeric field goes first,
                // then a non-empty playletSrcTypeString, then a non-null fromType, then a non-null
                // playlet_src_type, each run later than the one before.
                binder.setParam("playlet_src_type", node.playletSrcType)
                node.playletSrcTypeString.takeIf { !it.isNullOrEmpty() }?.let {
                    binder.setParam("playlet_src_type", it)
                }

                // These six fields are plain strings checked with isNotEmpty, so an empty string
                // skips the key entirely instead of sending "".
                if (node.bookType.isNotEmpty()) {
                    binder.setParam("book_type", node.bookType)
                }
                if (node.bookId.isNotEmpty()) {
                    binder.setParam("bookId", node.bookId)
                }
                if (node.isEndpart.isNotEmpty()) {
                    binder.setParam("is_endpart", node.isEndpart)
                }
                if (node.playTime.isNotEmpty()) {
                    binder.setParam("play_time", node.playTime)
                }
                // play_duration is written again at the null-guarded step below from
                // node.play_duration, which runs after this one.
                if (node.playDuration.isNotEmpty()) {
                    binder.setParam("play_duration", node.playDuration)
                }
                if (node.partTime.isNotEmpty()) {
                    binder.setParam("part_time", node.partTime)
                }
                if (node.followNum != null) binder.setParam(
                    "follow_num",
                    node.followNum
                )
                if (node.likeNum != null) binder.setParam("like_num", node.likeNum)
                // is_login is always written as 1 or 0. HiveTE.addExtraInfo separately adds
                // isLogin, under a different key, from AppSettings.
                binder.setParam("is_login", if (CommInfoUtil.isLogin()) 1 else 0)
                if (node.start_scene != null) binder.setParam(
                    "start_scene",
                    node.start_scene
                )

                if (!node.focusVideoId.isNullOrEmpty()) {
                    binder.setParam("focusVideoId", node.focusVideoId)
                }
                if (!node.isFocusVideo.isNullOrEmpty()) {
                    binder.setParam("isFocusVideo", node.isFocusVideo)
                }
                if (!node.is_cache.isNullOrEmpty()) {
                    binder.setParam("is_cache", node.is_cache)
                }


                // fromType is the third source for playlet_src_type and runs after both forms of
                // playletSrcType.
                if (node.fromType != null) {
                    binder.setParam("playlet_src_type", node.fromType)
                }
                binder.setParam("page_name", node.pageName)


                // From here on most fields are written only when non-null, so an unset node field
                // leaves any existing value for that key in place.
                if (node.bookIndex != null) binder.setParam(
                    "bookIndex",
                    node.bookIndex
                )
                if (node.playlet_id != null) binder.setParam(
                    "playlet_id",
                    node.playlet_id
                )
                if (node.playletPosition != null) binder.setParam(
                    "playletPosition",
                    node.playletPosition
                )
                if (node.recPageNum != null) binder.setParam(
                    "recPageNum",
                    node.recPageNum
                )
                if (node.isRecPlaylet != null) binder.setParam(
                    "isRecPlaylet",
                    node.isRecPlaylet
                )
                if (node.ad_pos != null) binder.setParam("ad_pos", node.ad_pos)
                if (node.ad_type != null) binder.setParam("ad_type", node.ad_type)
                if (node.ad_req_id != null) binder.setParam(
                    "ad_req_id",
                    node.ad_req_id
                )
                // clk_type, is_rec_content and is_top_list are converted with toInt() before
                // writing. There is no try/catch in this method, so any exception from that
                // conversion reaches the caller of the binder's setter.
                node.clk_type?.let {
                    binder.setParam(
                        "clk_type",
                        it.toInt()
                    )
                }
                // extendMap, rec_reason_content and top_list are written only when non-null and
                // non-empty.
                node.extendMap.takeIf { !it.isNullOrEmpty() }?.let {
                    binder.setParam("extendMap", it)
                }

                node.is_rec_content?.let {
                    binder.setParam("is_rec_content", it.toInt())
                }
                node.rec_reason_content.takeIf { !it.isNullOrEmpty() }?.let {
                    binder.setParam("rec_reason_content", it)
                }
                node.is_top_list?.let {
                    binder.setParam("is_top_list", it.toInt())
                }
                node.top_list.takeIf { !it.isNullOrEmpty() }?.let {
                    binder.setParam("top_list", it)
                }
                // This group of post, topic, book-list and feed fields is written unconditionally,
                // even when the node leaves them null.
                binder.setParam("from_origin", node.from_origin)
                binder.setParam("post_type", node.post_type)
                binder.setParam("post_temp", node.post_temp)
                binder.setParam("post_id", node.post_id)
                binder.setParam("post_title", node.post_title)
                binder.setParam("topic_id", node.topic_id)
                binder.setParam("topic_name", node.topic_name)
                binder.setParam("topic_num", node.topic_num)
                binder.setParam("book_id_list", node.book_id_list)
                binder.setParam("book_name_list", node.book_name_list)
                binder.setParam("book_num", node.book_num)
                binder.setParam("comment_num", node.comment_num)
                binder.setParam("feed_rank", node.feed_rank)
                binder.setParam("feed_page", node.feed_page)
                binder.setParam("action", node.action)
                binder.setParam("task_name", node.task_name)
                binder.setParam("button_name", node.button_name)
                if (node.part_id != null) {
                    binder.setParam(
                        "part_id",
                        node.part_id
                    )
                }
                if (node.part_num != null) {
                    binder.setParam(
                        "part_num",
                        node.part_num
                    )
                }
                if (node.part_name != null) {
                    binder.setParam(
                        "part_name",
                        node.part_name
                    )
                }
                if (node.video_id != null) {
                    binder.setParam(
                        "video_id",
                        node.video_id
                    )
                }
                if (node.audiobook_type != null) {
                    binder.setParam(
                        "audiobook_type",
                        node.audiobook_type
                    )
                }

                if (node.total_chapter_num != null) {
                    binder.setParam(
                        "total_chapter_num",
                        node.total_chapter_num
                    )
                }
                if (node.chapter_word_num != null) {
                    binder.setParam(
                        "chapter_word_num",
                        node.chapter_word_num
                    )
                }
                if (node.read_status != null) {
                    binder.setParam(
                        "read_status",
                        node.read_status
                    )
                }
                if (node.word_num != null) {
                    binder.setParam(
                        "word_num",
                        node.word_num
                    )
                }
                // Second write of play_duration, taken from the snake_case field. When non-null,
                // it follows the one taken from playDuration above.
                if (node.play_duration != null) {
                    binder.setParam(
                        "play_duration",
                        node.play_duration
                    )
                }
                if (node.valid_time != null) {
                    binder.setParam(
                        "valid_time",
                        node.valid_time
                    )
                }
                node.shortvideo_id?.let {
                    binder.setParam(
                        "shortvideo_id",
                        it
                    )
                }
                node.stay_time?.let {
                    binder.setParam("stay_time", it)
                }
                node.leave_timestamp?.let {
                    binder.setParam(
                        "leave_timestamp",
                        it
                    )
                }

                // video_type is always written. A null node value becomes 1, so a node that never
                // set it reports video_type = 1.
                val videoType = node.video_type ?: 1
                binder.setParam("video_type", videoType)
                if (node.artist != null) {
                    binder.setParam("artist", node.artist)
                }
                if (node.album_name != null) {
                    binder.setParam(
                        "album_name",
                        node.album_name
                    )
                }
                if (node.release_date != null) {
                    binder.setParam(
                        "release_date",
                        node.release_date
                    )
                }
                // playlet_name and content_pos are second writes. They follow the unconditional
                // playletName and contentPos writes above whenever the snake_case fields are
                // non-null.
                if (node.playlet_name != null) {
                    binder.setParam(
                        "playlet_name",
                        node.playlet_name
                    )
                }
                if (node.content_pos != null) {
                    binder.setParam(
                        "content_pos",
                        node.content_pos
                    )
                }
                // Fourth and last write of playlet_src_type, so a non-null node.playlet_src_type
                // is the final value written for that key.
                if (node.playlet_src_type != null) {
                    binder.setParam(
                        "playlet_src_type",
                        node.playlet_src_type
                    )
                }
                if (node.play_mode != null) {
                    binder.setParam(
                        "play_mode",
                        node.play_mode
                    )
                }
                if (node.switch_mode != null) {
                    binder.setParam(
                        "switch_mode",
                        node.switch_mode
                    )
                }
                if (node.play_place != null) {
                    binder.setParam(
                        "play_place",
                        node.play_place
                    )
                }
            }
        }
    }
}
