/*
 * Contract for the video feature, used by other modules: playback state, opening details,
 * preloading and cache, comments, ads and config updates. The implementation comes from
 * ServiceRegistry, looked up once when the companion loads.
 */
package com.dz.business.base.video

import android.content.Context
import com.dz.business.base.data.bean.AdConfigVo
import com.dz.business.base.data.bean.CommentConfVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.base.video.data.PreloadVideoBean
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface VideoService : ServiceBase {
    companion object {
        /**
         * Typed as non-null, so the nullable accessors below only widen the type and never return
         * null themselves.
         */
        val service: VideoService = ServiceRegistry.get(VideoService::class.java)

        /** The same service under the other names its callers use. */
        fun getInstance(): VideoService? = service

        fun instance(): VideoService? = service

        /**
         * Without the rename, this getter would compile to getInstance() and clash on the JVM with
         * the function above.
         */
        @get:JvmName("instanceService")
        val instance: VideoService?
            get() = service
    }

    /**
     * <h1>播放器是否正在播放</h1>
     *
     * 这将返回播放器是处于播放状态还是处于暂停状态.
     *
     * @return 如果播放器处于播放状态, 则返回true
     */
    fun isPlaying(): Boolean

    /**
     * 跳转至指定的剧集
     * @param: bookId 本短剧id
     * @param: source 外链来源
     * @param: from   来源位置
     */
    fun goToVideoDetail(
        bookId: String,
        videoId: String,
        firstVideoId: String,
        position: Int?,
        progress: Long = 0L,
        startTime: Long?,
        springFrom: String,
        source: String = "",
        from: String = "",
        params: Map<String, Any>? = null
    )


    /**
     * 预加载视频任务
     * @param preloadVideoList 预加载视频队列
     */
    fun preloadVideos(preloadVideoList: Set<PreloadVideoBean>)

    /**
     * 删除视频缓存
     * @param bookId 短剧id
     */
    fun deleteVideo(bookId: String)


    /**
     * 获取配置的简介样式
     */
    fun getIntroductionStyle(): Int

    /**
     * 刷新视频列表
     */
    fun refreshVideoList()

    /**
     * 初始化视频上报事件
     */
    fun recordPlayEvent(videoId: String, bookId: String)

    /**
     * 评论数量
     */
    fun requestCommentNum(
        videoId: String?,
        bookId: String?,
        callback: RequestCallback<CommentNumBean>,
        requestTag: List<String>?
    )

    /**
     * Hands over a MutableSet, so the service receives the caller's set object.
     */
    fun setIgnoredIds(ids: MutableSet<String>)

    /**
     * Takes a book id together with a refer string.
     */
    fun saveLastPlay(bookId: String, refer: String)

    /**评论总开关*/
    fun getCommentConf(): CommentConfVo?

    /**
     * 获取评论配置
     */
    fun requestCommentConf(): CommentConfVo?

    fun requestBookInfo(bookId: String)

    /**
     * 详情页是否显示广告
     * @return true 显示广告 false 不显示广告
     */
    fun isAdEnabled(): Boolean

    /**
     * Reports the outcome through AdCallback rather than by returning a value.
     */
    fun loadAd(adId: String, adListener: AdCallback)
    /**
     * Needs a Context and ad configuration, and returns a Boolean result.
     */
    fun showAd(context: Context, bean: AdConfigVo): Boolean

    /**
     * The force flag is passed along with the new CommonConfigBean.
     */
    fun updateCommonConfig(force: Boolean,commonConfigBean: CommonConfigBean)

    /**
     * Receives the whole list of BookInfoVo in a single call.
     */
    fun updateBookList(bookList: List<BookInfoVo>)

    /**
     * Receives a single VideoInfoVo to save.
     */
    fun saveVideoInfo( videoInfoVo: VideoInfoVo)

}
