/*
 * Declares the home module's operations: getting the fragment, launching the activity, favorites,
 * likes, opening and resetting the player, reporting progress and loading recommended videos. Most
 * of these report back through listener or callback arguments rather than return values. The
 * companion looks up the implementation once from ServiceRegistry into the nullable sService. The
 * service getter force-unwraps it and throws NullPointerException when nothing is registered,
 * while get(), getInstance() and instance hand back null in that case.
 */
package com.dz.business.base.home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.FollowSourceType
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.splash.data.InitBean
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface HomeService : ServiceBase {

    /**
     * Declared non-null here, whereas HomeFragmentService.getHomeFragment returns a nullable
     * Fragment.
     */
    fun getHomeFragment(): Fragment

    fun launchActivity(activity: Activity, requestCode: Int)

    /**
     * 获取剧是否加入到追剧列表
     */
    fun isFavorite(id: String): Boolean

    /**
     * 应用初始化配置
     */
    fun applyInitConfig(isStart: Boolean, initBean: InitBean)

    fun onConfigLoaded(isInit: Boolean, config: CommonConfigBean?)

    /**
     * 打开播放页
     */
    fun openPlayer(
        ids: MutableList<String?>,
        videoId: String,
        source: TierPlaySourceVo,
        listener: HomeActionListener
    )

    fun resetPlayer()

    fun onRefresh()

    /**
     * 获取播放链接
     */
    fun getPlayUrl(item: VideoInfoVo): String?

    /**
     * 是否登录状态
     */
    fun isLogin(): Boolean

    /**
     * 加入追剧列表
     */
    fun addFavorites(
        ids: MutableList<String>,
        videoId: String,
        seriesId: String,
        listener: HomeActionListener,
        source: TierPlaySourceVo? = null,
        originType: FollowSourceType = FollowSourceType.ORIGINAL,
        receiveExtra: String? = null
    )

    /**
     * 查询视频数据
     */
    fun findVideoInfo(videoId: String): VideoInfoVo?

    /**
     * 加入追剧列表
     */
    fun addFavorite(
        videoId: String,
        seriesId: String,
        strategyInfo: StrategyInfo,
        strategyUid: String,
        fsServer: String,
        listener: HomeActionListener,
        source: TierPlaySourceVo,
        originType: FollowSourceType = FollowSourceType.ORIGINAL,
        receiveExtra: String? = null,
    )

    fun reportProgress(videoId: String, playProgress: Float, chapterId: String)

    /**
     * Every parameter except onListener defaults to null, so callers pass only the named fields
     * they have. Because onListener comes after defaulted parameters, it must be passed by name
     * whenever any earlier one is left out.
     */
    fun addSubtractLikes(
        videoId: String? = null,
        chapterId: String? = null,
        seriesId: String? = null,
        likeCount: Int? = null,
        dislikeCount: Int? = null,
        bookId: String? = null,
        seriesName: String? = null,
        cover: String? = null,
        chapterNum: Int? = null,
        chapterName: String? = null,
        tagId: String? = null,
        indexTag: Int? = null,
        tagName: String? = null,
        tagStatus: Int? = null,
        closeStrategy: Int? = null,
        strategyInfo: StrategyInfo? = null,
        onListener: LikesActionListener,
        extra: String? = null
    )

    fun release()

    /**
     * Returns nothing; results and failures arrive through requestCallback.
     */
    fun loadRecommendVideos(
        page: String?,
        index: Int,
        count: Int,
        isRefresh: Boolean,
        ids: MutableList<String?>,
        page1: String?,
        requestCallback: RequestCallback<RecommendVideoInfo>
    )

    fun updateItem(index: String?, currentIndex: Int, nextPage: String?)

    fun updateChapterInfo(
        videoInfoVo: VideoInfoVo,
        lastItem: ChapterInfoVo?,
        currentItem: ChapterInfoVo,
        strategyInfo: StrategyInfo?
    )


    companion object {
        /**
         * 获取【首页】的 service 对象
         */
        private val sService: HomeService? = ServiceRegistry.getService(
            HomeService::class.java
        )

        // Throws NullPointerException when ServiceRegistry returned null, so use get() where a
        // missing home module is possible.
        val service: HomeService
            get() = sService!!

        /** The same service under the other names its callers use; null while no home module is bound. */
        fun get(): HomeService? = sService

        fun getInstance(): HomeService? = sService

        // The JvmName renames this getter for Java callers to instanceService(). Without it the
        // getter would compile to getInstance() and clash with the getInstance() function above.
        @get:JvmName("instanceService")
        val instance: HomeService?
            get() = sService
    }

}
