/*
 * Holds the routing parameters for opening a video playlist page: what to play and how, where
 * playback came from (channel, column, search, ranking, task or comment thread), and reporting
 * fields. Callers set the mutable properties and then read intentJson. That getter serializes the
 * whole object through the inherited toJson after briefly clearing jsonParams and URL-encoding
 * coverWap, and puts both fields back before it returns.
 */
package com.dz.business.base.detail.intent

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.search.data.SearchTask
import com.dz.foundation.router.RouteIntent
import java.net.URLEncoder

/**
 * 视频播放列表Intent
 */
class VideoListIntent : RouteIntent() {

    var columnId: String? = null                    // 栏位id
    var bookId: String? = null                      // 剧id
    var chapterId: String? = null                   // 章节id
    var chapterIndex: Int? = null                   // 章节index
    var playletSrcType: Int? = null                 // 来源类型
    var autoPlay: Boolean? = null                   // 是否自动播放
    var playSpeed: Float? = null                    // 倍速
    /**
     * Unlike most nullable fields here, updateNum, type, playPosition and contentPos start at 0
     * rather than null.
     */
    var updateNum: Int? = 0                        // 更新集数

    var type: Int? = 0                             // 类型
    var playPosition: Long? = 0                      // 播放位置
    var keywordInSearch: String? = null             // 搜索关键词
    var origin: String? = null
    var originName: String? = null
    var contentPos: Int? = 0                       // 内容序号

    var channelPos: Int? = 0                       // 频道序号
    var channelId: String? = null                   // 频道id
    var channelName: String? = null                 // 频道名称

    var columnPos: Int? = 0                        // 栏位序号
    var columnName: String? = null                  // 栏位名称
    var channelGroupId: String? = null              // 频道组id
    var channelGroupName: String? = null            // 频道组名称
    var channelGroupPos: String? = null             // 频道组序号

    var coverWap: String? = null                    // 封面
    var coverBgColor: Long? = null                  // 封面背景色
    var topicId: String? = null                     // 话题id
    var postType: Int? = null                       // 话题类型

    /**
     * 是否返回推荐
     */
    var backToRecommend: Boolean? = false

    /**
     * Non-null Int fields such as isRecPlaylet, playletPosition, recPageNum and bookIndex use -1
     * as their unset default instead of null.
     */
    var isRecPlaylet: Int = -1                          // 是否是推荐流的剧

    var hashtagSource: String? = null               // 来源hashtag
    var rankId: Int? = null
    var rankActionTips: String? = null
    var is_task: Int? = null

     var playletPosition: Int = -1                     // 剧内序号

     var keepImmersive: Boolean = false                 // 是否保留沉浸式

    var firstPlaySource: String? = null             // 一级播放来源
    var secondTierPlaySource: String? = null                         // 二级播放来源
    var saSecondTierPlaySource: String? = null
    var thirdTierPlaySource: String? = null            // 三级播放来源

    var saThirdTierPlaySource: String? = null

    var firstTierPlaySource: String? = null         // 一级来源
    var recPageNum = -1                                // 推荐流第n页剧
    var recReason: String? = null                   // 推荐原因
    var recReasonType: String? = null               // 推荐原因类型

    /**
     * The JVM transient marker keeps isFromPip out of serializers that honour transient fields,
     * such as Java serialization and Gson.
     */
    @Transient
    var isFromPip = false                            // 是否来自画中画
    var watchTaskSource: String? = null                                       // 观看时长任务来源

    var bookIndex: Int = -1                                        // 书籍序号

    var saBookIndex: Int? = null

    var saColumnName: String? = null
    var saOriginName: String? = null
    var sourcePosition: String? = null

    var taskAction: Int? = null                        // 任务动作
    var taskId: Int? = null                            // 任务id

    var traceId: String? = null
    var busType: String? = null

    var floatingLayerState: String? = null                 // 浮层状态
    var discussId: String? = null                       // 讨论id
    var discussType: String? = null                     // 讨论类型

    var replyCommentId: Int? = null                   // 回复评论id
    var originalCommentId: Int? = null                //  原评论id
    var discussTitle: String? = null                 // 讨论标题
    var scene: String = "二级播放页"                      // 进入场景

    /**
     * alias and bookAlias default to an empty string, not null, so reading them yields null only
     * if a caller assigns null.
     */
    var alias: String? = ""

    var bookAlias: String? = ""

    var enterVideoType: String? = null              // 进入视频类型

    var omap: String? = null
    /**
     * Serializers that honour transient fields write only the string form in omap and leave out
     * the parsed StrategyInfo in cOmap.
     */
    @Transient
    var cOmap: StrategyInfo? = null

    var fromType: Int? = null

    var showInfoType: Int? = null

    var fromOrigin: String? = null

    var kocChannelCode: String? = null

    var showActor: Boolean = true

    var deduplication: Boolean = false

    var searchTask: SearchTask? = null                   // 搜索任务

    var videoStarsNum: String? = null

    var searchType: String? = null

    /**
     * Computed on every read. It changes this object's own fields and then restores them, so the
     * JSON lacks jsonParams and carries an encoded coverWap while the live object keeps its raw
     * values.
     */
    val intentJson: String
        get() {
            // 剔除不需要的字段
            val backJsonParams = this.jsonParams
            // Both originals are saved first because the next lines overwrite the fields that
            // toJson reads.
            val backCoverWap = this.coverWap
            this.jsonParams = null
            // Encodes the cover address in UTF-8 form encoding, so "a b/c" becomes "a+b%2Fc"; a
            // null cover stays null.
            this.coverWap = backCoverWap?.let { URLEncoder.encode(it, "utf-8") }
            val json = toJson()
            // Restoring after toJson keeps the caller's jsonParams and unencoded coverWap intact.
            // Without this, the fields would stay cleared, and the next read would encode coverWap
            // a second time.
            this.jsonParams = backJsonParams
            this.coverWap = backCoverWap
            return json
        }
}
