/*
 * Holds one entry of a chapter list, either a video episode or an ad, with its fields from
 * BaseChapterInfo plus list and playback state. Small Int flags are read through isVideo, isAd and
 * isRecVideo, where a null flag counts as false. convertToVideoInfoVo turns the entry into a
 * VideoInfoVo card for the player, and syncVideoInfo pushes this entry's identity fields into
 * another entry.
 */
package com.dz.business.base.data.bean

/**
 * 广告和视频信息
 */
data class ChapterInfoVo(
    var listIndex: Int? = 0, //在列表中的位置
    var isDefault: Int? = 0,//0-不是默认章节，1-是默认章节
    var isAd: Int? = 0, //0-视频链接，1-广告链接
    var videoType: Int? = 0, //0 视频 1推荐
    var playerTagIndex: Int? = 0, //1代表第1个推广标签，2代表第2个推广标签，最多3个，确保展示不超过2个
    var m3u8720pUrl: String? = null,
    var mp4720pSwitchUrl: MutableList<String>? = null,

    var content: ContentVo? = null,
    var downLoadUrl: String? = null, //下载链接
    var contentUlrIndex: Int = -1,
    var switchState: SwitchState = SwitchState.NO_SWITCH, // 选集挂件的状态
    var playEnterFrom: Int? = null,
    var isLastChapter: Boolean = false,
    // 付费方式、价格与剧集付费类型（播放埋点上报）
    var payType: String? = null,
    var price: Any? = null,
    var chaptersPayType: String? = null,
) : BaseChapterInfo() {
    /** The likes shown: the count itself below 10000, else the server's text (likesNum), else the button's name. */
    fun getRealLikesNum(): String? = if (likesNumActual in 1 until 10000) likesNumActual.toString() else likesNum ?: "点赞"

    /**
     * A null index becomes -1; an isAd of 1 gives an AD card, while 0, null or any other value
     * gives VIDEO.
     */
    fun convertToVideoInfoVo(): VideoInfoVo {
        return VideoInfoVo(
            index ?: -1,
            if (isAd == 1) CardType.AD else CardType.VIDEO,

            videoType = videoType,
            playerTagIndex = playerTagIndex,
            commentNum = commentNum,
            serverCommentNum = serverCommentNum,
            localCommentNum = localCommentNum,
            localCommentHideNum = localCommentHideNum,
        ).apply {
            bookId = this@ChapterInfoVo.bookId
            bookName = this@ChapterInfoVo.bookName
            chapterId = this@ChapterInfoVo.chapterId
            chapterName = this@ChapterInfoVo.chapterName
            chapterIndex = this@ChapterInfoVo.chapterIndex
            chapterImg = this@ChapterInfoVo.chapterImg
            nextChapterId = this@ChapterInfoVo.nextChapterId
            nextChapterName = this@ChapterInfoVo.nextChapterName

            likesNum = this@ChapterInfoVo.likesNum
            likesNumActual = this@ChapterInfoVo.likesNumActual
            // The liked flag is renamed here: isLiked on this side becomes likesChecked on the
            // card.
            likesChecked = this@ChapterInfoVo.isLiked
            iconType = this@ChapterInfoVo.iconType

            // The download link doubles as the card's mp4 720p address.
            this.mp4720pUrl = this@ChapterInfoVo.downLoadUrl
            this.m3u8720pUrl = this@ChapterInfoVo.m3u8720pUrl

            this.content = this@ChapterInfoVo.content
        }
    }

    fun isRecVideo() = videoType?.equals(1) ?: false

    /**
     * With isAd null or any value other than 0 and 1, both isVideo and isAd return false.
     */
    fun isVideo() = isAd?.equals(0) ?: false
    fun isAd() = isAd?.equals(1) ?: false
    /**
     * Copying runs from this receiver into the argument, so the argument is what changes; fields
     * not listed keep their old values.
     */
    fun syncVideoInfo(chapterInfo: ChapterInfoVo) {
        chapterInfo.apply {
            this.bookId = this@ChapterInfoVo.bookId//剧目ID
            this.bookName = this@ChapterInfoVo.bookName//剧目名称
            this.chapterId = this@ChapterInfoVo.chapterId//章节ID
            this.chapterName = this@ChapterInfoVo.chapterName//章节名称
            this.chapterIndex =
                this@ChapterInfoVo.chapterIndex//章节下标|当前选中集序号
            this.commentNum = this@ChapterInfoVo.commentNum//评论数
        }
    }

    override fun toString(): String {
        // Overrides the data-class toString and prints only these fields, most of them inherited.
        return "ChapterInfoVo{bookId:$bookId,bookName:$bookName,chapterId:$chapterId,chapterName:$chapterName," +
                "chapterIndex:$chapterIndex,isCharge:$isCharge,downloadState:$downloadState,chapterStatus:$chapterStatus," +
                "videoSize:$videoSize,downLoadUrl:$downLoadUrl,}"
    }
}
