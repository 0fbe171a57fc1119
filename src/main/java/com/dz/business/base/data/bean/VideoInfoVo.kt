/*
 * VideoInfoVo carries one video card's data for feeds and players on top of BaseAudioInfo, mostly
 * as mutable nullable fields filled from the server. The constructor's commentNum seeds
 * curChapterCommentNum, and syncVideoInfo later copies that count and the book and chapter
 * identity onto a ChapterInfoVo. getRealLikesNum and setFavoriteNum change the like and favorite
 * counters in place, and favoriteNum and getRealLikesNum turn those counters into display text.
 */
package com.dz.business.base.data.bean

open class VideoInfoVo(
    var index: Int = -1,
    var cardType: CardType? = CardType.VIDEO,
    var cardBooks: List<BaseBookInfo>? = null,
    var sceneSign: String = "",
    var columnPos: Int? = 0,
    var videoLinkType: Int = 1,
    // 高亮视频id
    var highlightId: String = "",
    // 高亮视频位
    var highlightSort: Int = -1,
    // 是否取自缓存
    var isFromCache: Boolean? = false,
    // 当前剧集评论数
    var curChapterCommentNum: Long? = null,
    // 服务器评论数
    var serverCommentNum: Long = -1, // 缓存评论数
    var localCommentNum: Long = -1,
    var drainageId: String? = null,
    var drainageType: String? = null,
    var drainageName: String? = null,
    var localCommentHideNum: Long = 0,
    var isCacheVideo: Boolean? = false,
    var actionVo: ActionVo? = null,
    // 是否预加载下一剧集
    var hasPreloadNextChapter: Boolean = false,
    // 是否推荐视频
    var videoType: Int? = 0, // 0非推荐，1推荐
    // 视频推荐位置
    var videoRecPos: Int? = 0,
    var interactionPop: InteractionPopVo? = null,
    // 短评带图
    var discussInfoVo: DiscussInfoVo? = null,
    var playerTagIndex: Int? = 0,
    commentNum: Long? = null
) :
    BaseAudioInfo() {
    /**
     * commentNum is only a constructor parameter; a null value leaves curChapterCommentNum as
     * passed in its own parameter.
     */
    init {
        // The episode's comment count handed in by ChapterInfoVo is the current chapter's count.
        if (commentNum != null) curChapterCommentNum = commentNum
    }

    /** The drama's share count as shown (the server's text). */
    var shareNum: String? = null

    // 完结状态（0 连载）及其文案
    var finishStatus: Int? = null
    var finishStatusCn: String? = null
    var bookTags: List<String>? = null
    var bookTagIds: List<Long>? = null
    var tags: String? = null
    var tagIds: String? = null
    var updateNum: Int? = null
    var utime: Long? = null
    var performerInfo: PerformerVo? = null
    var cpPartnerName: String? = null
    var cpPartnerId: String? = null
    var episodeTags: EpisodeTags? = null
    var firstCanFree: String? = null
    var showInfoType: Int? = null
    var showOriginVideoInfo: Boolean? = null
    var rankActionTips: String? = null
    var recReason: String? = null
    var omap: StrategyInfo? = null
    var isNewVideo: Boolean? = null
    var isNewVideoV2: Boolean = false
    /** The drama's synopsis, shown under the episode number. */
    var introduction: String? = null
    /** The notice shown over a drama made with AI. */
    var aiDramaPrompt: String? = null
    var isPayVideo: Boolean = false
    var isPermanentFree: Boolean = false
    var performerList: List<com.dz.business.base.search.data.PerformerVo>? = null
    var iconColor: Long? = null
    var iconFontColor: Long? = null
    var iconName: String? = null
    var screenOrientation: Int? = null
    var playletPosition: Int = -1
    var recPageNum: Int = -1
    var isRecPlaylet: Int = -1
    var recReasonType: Int? = null
    var rankId: String? = null
    var rankSrc: String? = null
    var fromType: Int? = null
    var shortVideoID: String? = null
    var releaseAuthor: String? = null
    /** "7": a community post. */
    var contentType: String? = null
    var isLandscapeVideo: Boolean? = null
    var author: String? = null
    var isAlias: Boolean? = null
    var aiDramaMark: Int? = null
    var customIconType: Int? = null

    // 是否推荐视频 0非推荐，1推荐
    val isRecVideo: Boolean
        get() = this.videoType == 1

    // 收藏数量，1000以下显示已追剧，10000以下显示实际值，否则显示videoStarsNum
    val favoriteNum: String
        get() {
            // Example: 999 gives 已追剧, 5000 gives "5000", and 12000 gives videoStarsNum.
            return if (this.videoStarsNumActual < 1000) {
                "已追剧"
            } else if (this.videoStarsNumActual < 10000) {
                this.videoStarsNumActual.toString()
            } else {
                // A null videoStarsNum falls back to the same text used below 1000.
                videoStarsNum ?: "已追剧"
            }
        }
    // 点赞展示：10000以下显示实际值，否则显示likesNum
    fun getRealLikesNum(addNumResult: Int = 0): String? {
        // The adjusted count is stored, not just returned: with likesNumActual 10, a call with 1
        // stores and returns "11", and a second identical call gives "12".
        if (this.likesNumActual < 10000 && this.likesNumActual + addNumResult > 0) {
            this.likesNumActual = this.likesNumActual + addNumResult
            return this.likesNumActual.toString()
        } else if(this.likesNumActual + addNumResult == 0L){
            // Example: likesNumActual 1 and addNumResult -1 land here; clearing likesNum makes the
            // return below 点赞.
            this.likesNumActual = 0
            this.likesNum = null
        }
        // Counts of 10000 or more, or sums below zero, are left unchanged and shown through
        // likesNum.
        return this.likesNum ?: "点赞"
    }

    /**
     * true adds one and false removes one, with no lower bound; -1 still shows as 已追剧 in
     * favoriteNum.
     */
    fun setFavoriteNum(result: Boolean) {
        try {
            this.videoStarsNumActual =
                if (result) this.videoStarsNumActual + 1 else this.videoStarsNumActual - 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 绑定数据到剧集
    fun syncVideoInfo(chapterInfo: ChapterInfoVo) {
        // Overwrites the chapter's identity fields with this card's values rather than merging
        // them.
        chapterInfo.bookId = this.bookId
        chapterInfo.bookName = this.bookName
        chapterInfo.chapterId = this.chapterId
        chapterInfo.chapterName = this.chapterName
        chapterInfo.chapterIndex = this.chapterIndex
        // The chapter gets the current-episode count that init took from commentNum, even when it
        // is null.
        chapterInfo.commentNum = this.curChapterCommentNum
        // The hidden-comment count is copied too, defaulting to 0 when never set.
        chapterInfo.localCommentHideNum = localCommentHideNum
    }
}
