/*
 * Holds one tracking record for trace reporting as a flat set of mutable fields, most defaulting
 * to an empty string or null, and is turned to and from JSON strings with Gson. Callers fill
 * fields directly or copy recommendation data in through setStrategyInfo. The derived dataTag and
 * startScene read current field values and the shared BBaseMC.shortcutKey on each access. The
 * companion parses stored JSON and merges two serialized nodes so the earliest firstPlaySource
 * carries forward.
 */
package com.dz.business.track.trace

import com.blankj.utilcode.util.GsonUtils
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.foundation.base.utils.LogUtil

/**
 * omap node for trace
 */
class OmapNode : BaseBean() {
    /**
     * First part of dataTag, ahead of the channel, column and content fields.
     */
    var origin: String = ""

    /**
     * originName
     */
    var originName: String = ""

    /**
     * 频道ID
     */
    var channelId: String = ""

    /**
     * 频道名称
     */
    var channelName: String = ""

    /**
     * 频道位置
     */
    var channelPos: String = ""

    /**
     * 频道组ID
     */
    var channelGroupId: String? = null

    /**
     * 频道组名
     */
    var channelGroupName: String? = null

    /**
     * 频道组位置
     */
    var channelGroupPos: String? = null

    /**
     * 列表ID
     */
    var columnId: String = ""

    /**
     * 列表名称
     */
    var columnName: String = ""

    /**
     * 列表位置
     */
    var columnPos: String = ""

    /**
     * 内容ID
     */
    var contentId: String = ""

    /**
     * 内容位置
     */
    var contentPos: Int = 0

    /**
     * 内容name
     */
    var contentName: String = ""

    /**
     * 内容类型
     */
    var contentType: String = ""

    /**
     * 触发行为
     */
    var action: String? = null

    /**
     * 页面来源
     */
    var pageName: String? = null

    /**
     * 点击页面来源
     */
    var clk_page_source: String = ""

    /**
     * 点击来源
     */
    var from_origin: String? = null

    /**
     * 合作方id
     */
    var partnerId: String = ""

    /**
     * Nullable and separate from contentPos, which has the default 0 and is the one used by
     * dataTag.
     */
    var content_pos: Int? = null

    var clk_type: Int? = null

    var trace_id: String? = null

    var video_id: String? = null

    var part_id: String? = null

    var shortvideo_id: String? = null

    var play_place: String? = null

    var stay_time: String? = null

    var reader_column_id: String? = null

    var reader_column_pos: String? = null

    var book_name_list: String? = null

    var book_id_list: String? = null

    var steamer: String? = null

    var is_top_list: Int? = null

    var top_list: String? = null

    var steamer_id: String? = null

    var is_login: Int? = null

    var is_cache: String? = null

    var release_date: String? = null

    var topic_id: String? = null

    var topic_name: String? = null

    var topic_num: Int? = null

    var part_num: String? = null

    var valid_time: Float? = null

    var leave_timestamp: String? = null

    var play_duration: String? = null

    var playlet_id: String? = null

    var playlet_name: String? = null

    var playlet_src_type: String? = null //sourceTpye

    var playletSrcType: Int? = null

    var playletSrcTypeString: String? = null

    var playletPosition: String? = null

    var task_name: String? = null

    var is_task: Int? = null

    var rec_reason_content: String? = null

    var part_name: String? = null

    var switch_mode: String? = null

    var read_status: String? = null

    var play_mode: String? = null

    var book_num: Int? = null

    var audio_column_name: String? = null

    var album_name: String? = null

    var artist: String? = null

    var reader_first_reading_source: String? = null

    var reader_second_reading_source: String? = null

    var reader_third_reading_source: String? = null

    var sa_reader_third_reading_source: String? = null

    var ad_req_id: String? = null

    var ad_pos: String? = null

    var ad_type: String? = null

    var button_name: String? = null

    /**
     * Declared nullable but starts as an empty string, like tag below, so an unset value reads as
     * "" rather than null.
     */
    var tagId: String? = ""

    var tag: String? = ""

    var finishStatus: String = ""

    var audiobook_type: String? = null

    var total_chapter_num: Int? = null

    var chapter_word_num: Int? = null

    var word_num: String? = null

    var live_id: String? = null

    var live_title: String? = null

    /**
     * 评论数
     */
    var comment_num: Long? = null

    /**
     * 关注数
     */
    var followNum: Long? = null

    /**
     * 点赞数
     */
    var likeNum: Long? = null

    var playletId: String = ""

    var playletName: String = ""

    var positionName: String = ""

    var recPageNum: String? = null

    var firstCanFree: String = ""

    var isRecPlaylet: String? = null

    var feed_page: String? = null

    var feed_rank: String? = null

    var fromType: Int? = null

    var start_scene: String? = null

    var post_type: Int? = null

    var post_id: String? = null

    var post_title: String? = null

    var post_temp: Int? = null

    /**
     * is_rec_content
     */
    var is_rec_content: Int? = null

    /**
     * The fields from logId to strategyName are non-null; setStrategyInfo stores "" when the
     * matching StrategyInfo value is null.
     */
    var server_time: String = ""

    var logId: String = ""

    var expId: String = ""

    var sceneId: String = ""

    var strategyId: String = ""

    var strategyName: String = ""

    /**
     * Kept from the older node by mergeFirstPlaySource when it is non-empty there.
     */
    var firstPlaySource: String = ""

    var lastPlaySource: String = ""

    var extendMap: String? = null

    var bookIndex: Int? = null


    var video_type: Int? = null

    /**
     * Recomputed on every read by joining the fields below with no separator; contentPos is
     * written as a decimal number. With every field at its default the result is "0", because only
     * contentPos is non-empty.
     */
    val dataTag: String
        get() {
            return origin +
                    channelId +
                    channelName +
                    channelPos +
                    columnId +
                    columnName +
                    columnPos +
                    contentId +
                    contentPos +
                    contentType +
                    playletId
        }


    var bookId: String = ""

    var bookName: String = ""

    var bookType: String = ""

    /**
     * Filled by setStrategyInfo, with "" when the strategy has no recId.
     */
    var recId: String = ""

    var playTime: String = ""

    var playDuration: String = ""

    var partTime: String = ""

    var isEndpart: String = ""

    var focusVideoId: String? = null
    var isFocusVideo: String? = null

    var rgts: Long = 0

    var nowChTime: Long = 0

    var sa_book_index: Int? = null

    /**
     * Maps BBaseMC.shortcutKey to a launch scene on each read. For example, "wecom" gives
     * "deeplink", "localdelaypush" gives "push", and any key not listed gives "unknown".
     */
    val startScene: String
        get() = when (BBaseMC.shortcutKey) {
            "wecom", "deeplink" -> "deeplink"
            "push" -> "push"
            "widget" -> "widget"
            "packagename" -> "packagename"
            "shortcut" -> "shortcut"
            "localdelaypush", "localpush" -> "push"
            else -> "unknown"
        }

    /**
     * A null argument changes no field, though the debug log still runs. The six string fields get
     * "" for a null source value, while focusVideoId, isFocusVideo, fromType and extendMap are
     * copied as they are, so a null there replaces any earlier value.
     */
    fun setStrategyInfo(ubfi: StrategyInfo?) {
        LogUtil.logDebug("XXX", "setStrategyInfo,ubfi=" + ubfi?.toJson())
        ubfi?.let {
            logId = it.logId ?: ""
            expId = it.expId ?: ""
            sceneId = it.sceneId ?: ""
            strategyId = it.strategyId ?: ""
            strategyName = it.strategyName ?: ""
            recId = it.recId ?: ""
            focusVideoId = it.focusVideoId
            isFocusVideo = it.isFocusVideo
            fromType = it.fromType
            extendMap = it.extendMap
        }
    }

    companion object {
        /**
         * Returns null for null or empty input and when GsonUtils.fromJson throws. Every Throwable is swallowed,
         * so callers cannot tell bad input from absent input.
         */
        fun fromJson(json: String?): OmapNode? {
            try {
                return if (json != null && json.isNotEmpty()) {
                    GsonUtils.fromJson(json, OmapNode::class.java)
                } else {
                    null
                }
            } catch (e: Throwable) {
            }
            return null
        }

        /**
         * Keeps the old node's non-empty firstPlaySource on the new node.
         */
        fun mergeFirstPlaySource(oldSource: String?, newSource: String?): String? {
            LogUtil.logDebug("OmapNode","handleSource oldSource=$oldSource ----------newSource=$newSource")
            if (newSource.isNullOrEmpty()) return null
            // When newSource cannot be parsed, the method returns null whatever oldSource holds.
            val omapNode = fromJson(newSource)
            if (omapNode != null) {
                // The old node is parsed only to read firstPlaySource. When it is empty, fails to
                // parse or has no firstPlaySource, the new node keeps its own value.
                if (!oldSource.isNullOrEmpty()) {
                    val oldOmapNode = fromJson(oldSource)
                    if (!oldOmapNode?.firstPlaySource.isNullOrEmpty()) {
                        omapNode.firstPlaySource = oldOmapNode?.firstPlaySource ?: ""
                    }
                }
                // Returns a fresh serialization of the parsed node, not newSource itself. For
                // example, old {"firstPlaySource":"A"} and new
                // {"firstPlaySource":"B","lastPlaySource":"C"} give JSON with firstPlaySource "A"
                // and lastPlaySource "C".
                return omapNode.toJson()
            }
            return null
        }

    }
}
