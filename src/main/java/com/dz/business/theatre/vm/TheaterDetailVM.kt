/*
 * Backs a theatre detail page: fetchDetail requests the detail through TheaterExtraApi, blanks the
 * original-novel text fields, and publishes detail, score, follow state and page status, then
 * settles a background color either from the server value or by extracting one from the cover with
 * Palette and uploading it. Follow and unfollow go through HomeService with callback classes that
 * end in updateFollowState, which only acts once detailLiveData holds the matching book, so a
 * successful fetchDetail must come first. refreshScore reuses the reviewSwitch cached by
 * fetchDetail, and checkEvaluationEligibility reads the score state it fills.
 */
package com.dz.business.theatre.vm

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.home.HomeActionListener
import com.dz.business.base.home.HomeMR
import com.dz.business.base.home.HomeService
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.theatre.intent.TheaterDetailIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.database.DatabaseProvider
import com.dz.business.theatre.data.TheaterCoverColorParams
import com.dz.business.theatre.data.TheaterDetailBookInfoVo
import com.dz.business.theatre.data.TheaterDetailParams
import com.dz.business.theatre.data.TheaterDetailVideoScoreVo
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.network.TheaterExtraApi
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException
import com.dz.platform.common.R
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TheaterDetailVM : PageVM<TheaterDetailIntent>() {

    // ==================== LiveData ====================
    val detailLiveData = CommLiveData<TheaterDetailVo?>()
    /**
     * Page background color as an ARGB int; set from the route intent, the server, cover
     * extraction or the fallback color, in that order of arrival.
     */
    val bgColorLiveData = CommLiveData<Int>()
    /**
     * Scroll progress in 0..1; only written when the value actually changes.
     */
    val scrollFractionLiveData = CommLiveData<Float>()
    /**
     * Holds the score block from the latest detail or refreshScore response; its score and
     * unlockScoreLimit drive checkEvaluationEligibility.
     */
    val scoreLiveData = CommLiveData<TheaterDetailVideoScoreVo?>()
    /**
     * Null until a detail arrives without videoInfo; afterwards mirrors videoInfo.inBookShelf.
     */
    val followLiveData = CommLiveData<Boolean?>()

    /** 评分 UI 状态 */
    private val ratingLiveData = CommLiveData<Int>()

    /** 首屏标识：首次加载成功后置为 false */
    private var firstFetch: Boolean = true

    /** 审核开关缓存，请求详情时保存本次使用的 reviewSwitch */
    private var reviewSwitchCache: Int? = null

    // ==================== 首页滚动百分比 ====================

    /**
     * 更新滚动百分比，结果限制在 0..1；范围无效（<= 0）时为 1
     *
     * @param scrollActual 已滚动距离
     * @param scrollRange  可滚动的总范围
     */
    fun updateScrollFraction(scrollActual: Float, scrollRange: Float) {
        // Example: actual 150 over range 600 gives 0.25; actual -20 clamps to 0, actual 900 clamps
        // to 1; a range of 0 or less yields 1 so the division is never by zero.
        val fraction = if (scrollRange <= 0f) 1f else (scrollActual / scrollRange).coerceIn(0f, 1f)
        // Skips re-posting an identical value so observers are not triggered on every scroll tick.
        if (scrollFractionLiveData.value == fraction) return
        scrollFractionLiveData.value = fraction
    }

    /**
     * 更新追剧状态
     *
     * 仅当目标 bookId 匹配当前详情页展示的剧且状态发生变化时才更新。
     */
    fun updateFollowState(bookId: String, follow: Boolean) {
        // Each guard drops the update silently: no detail loaded yet, no videoInfo, a different
        // book, or no change in state.
        val detailVo = detailLiveData.value ?: return
        val videoInfo = detailVo.videoInfo ?: return
        if (videoInfo.bookId != bookId) return
        if (videoInfo.inBookShelf == follow) return
        // The loaded videoInfo is changed in place, so later readers of detailLiveData see the new
        // shelf state without a re-fetch.
        videoInfo.inBookShelf = follow
        followLiveData.value = follow
        LogUtil.logInfo(TAG, "updateFollowState bookId=$bookId follow=$follow")
    }

    /**
     * 上传剧集封面背景色
     * @param bookId 剧集 ID
     * @param coverWap 封面图 URL
     * @param color ARGB int 值
     */
    fun uploadCoverColor(bookId: String, coverWap: String, color: Int) {
        LogUtil.logDebug(TAG, "uploadCoverColor bookId=$bookId color=$color")
        // Fire-and-forget: only failures are logged, and nothing is posted back to the page.
        val newReq = TheaterExtraApi.get().getCoverColor()
            .applyParams(TheaterCoverColorParams(bookId, coverWap, color))
            .onError { LogUtil.logError(TAG, "uploadCoverColor error: ${it.message}") }
        newReq.request()
    }

    // ==================== 追剧 ====================

    class AddToShelfCallback(
        private val bookId: String,
        private val chapterId: String?,
        private val vo: TierPlaySourceVo,
        private val vm: TheaterDetailVM,
        private val intent: TheaterDetailIntent,
    ) : HomeActionListener {
        override fun onFail(exception: RequestException) {
            LogUtil.logError(TAG, "addToShelf failed bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource} message=${exception.message}")
        }

        override fun onStart() {
            LogUtil.logDebug(TAG, "addToShelf request start bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource}")
        }

        /**
         * Marks the book as followed first, then either opens the follow tip dialog or shows a
         * toast, depending on addShelfNewStyleSwitch.
         */
        override fun onSuccess(favorite: BaseEmptyBean) {
            vm.updateFollowState(bookId, true)
            LogUtil.logDebug(TAG, "addToShelf success bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource} addShelfNewStyleSwitch=${AppSettings.instance.addShelfNewStyleSwitch}")

            if (AppSettings.instance.addShelfNewStyleSwitch) {
                val detailVo = vm.detailLiveData.value
                val bookName = detailVo?.videoInfo?.bookName.orEmpty()
                // The chapter id comes from the route intent when present, otherwise from the
                // loaded detail.
                val chapterIdFromIntent = intent.chapterId ?: detailVo?.chapterId
                // Converts the chapter id to a 1-based position in the chapter list; e.g. a match
                // at index 2 gives 3, and no match (index -1) gives null.
                val chapterNum = if (chapterIdFromIntent != null && detailVo != null) {
                    detailVo.chapterInfo?.chapterList?.indexOfFirst { it.chapterId == chapterIdFromIntent }
                        ?.takeIf { it >= 0 }?.plus(1)
                } else null
                // Precedence: intent chapterIndex, then the detail's chapterIndex, then the
                // position found above, finally 0.
                val finalChapterNum = intent.chapterIndex
                    ?: detailVo?.chapterIndex
                    ?: chapterNum
                    ?: 0
                // The dialog is started only if the router returns an intent for it.
                val dialogIntent = HomeMR.get().followTipDialog()?.apply {
                    this.bookId = this@AddToShelfCallback.bookId
                    this.bookName = bookName
                    this.chapterNum = finalChapterNum
                    this.positionName = ""
                }
                dialogIntent?.start()
                LogUtil.logInfo(TAG, "addToShelf followTipDialog bookId=$bookId bookName=$bookName chapterNum=$finalChapterNum")
            } else {
                ToastManager.showTextIfActive("已追剧，可在【追剧】查看")
            }
        }
    }

    fun addToShelf() {
        // Quietly does nothing without a route intent or bookId.
        val intent = getRouteIntent() ?: return
        val bookId = intent.bookId ?: return
        // Chapter id here comes only from the loaded detail; when it is null an empty string is
        // sent.
        val chapterId = detailLiveData.value?.chapterId
        // The same source object is shared with the callback so its three fields appear in every
        // log line.
        val vo = TierPlaySourceVo("", "", "")

        // HomeService.instance may be null, in which case no request is made and no callback runs.
        HomeService.instance?.addFavorite(
            bookId,
            chapterId ?: "",
            StrategyInfo(),
            "",
            "",
            AddToShelfCallback(bookId, chapterId, vo, this, intent),
            vo
        )
    }

    // ==================== 评分资格预校验 ====================

    /**
     * 评分资格预校验
     *
     * 判断逻辑：
     * 1. scoreLiveData.score 非空 → 用户已有评分 → 直接放行
     * 2. 否则查询 BookEntity 的累计观看时长（秒）
     * 3. watchSeconds/60 >= unlockScoreLimit（缺省为 6）→ 有评分资格
     * 4. 否则 → 无资格
     *
     * @param onEligible 评分资格通过回调
     * @param onIneligible 评分资格不足回调（参数为提示文案）
     */
    fun checkEvaluationEligibility(
        onEligible: () -> Unit,
        onIneligible: (String?) -> Unit,
    ) {
        // With no intent or bookId neither callback is invoked.
        val intent = getRouteIntent() ?: return
        val bookId = intent.bookId ?: return
        // An existing score makes the user eligible at once, synchronously and without a database
        // read.
        if (scoreLiveData.value?.score != null) {
            onEligible()
            return
        }
        // Limit in minutes from the score block, defaulting to 6 when absent.
        val limitMin = scoreLiveData.value?.unlockScoreLimit ?: 6
        viewModelScope.launch {
            // The book row lookup runs on the IO dispatcher; any exception, a missing row or
            // missing ext data all end as null.
            val watchSeconds = withContext(Dispatchers.IO) {
                try {
                    DatabaseProvider.bookDao().queryBook(bookId)?.getExt1Bean()?.totalWatchTime
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "checkEvaluationEligibility queryWatchTime error: ${e.message}")
                    null
                }
            }
            // Example: 420 seconds is 7 minutes, which meets the default limit of 6; null watch
            // time always counts as ineligible.
            if (watchSeconds != null && (watchSeconds / 60) >= limitMin) {
                LogUtil.logInfo(TAG, "checkEvaluationEligibility eligible: $watchSeconds")
                onEligible()
            } else {
                LogUtil.logInfo(TAG, "checkEvaluationEligibility insufficient: ${watchSeconds}s limit=${limitMin}min")
                // Callbacks run back on the view-model scope's main dispatcher after withContext
                // returns.
                onIneligible("观看时长不足${limitMin}分钟，无法表态")
            }
        }
    }

    // ==================== 取消追剧 ====================

    class RemoveFromShelfCallback(
        private val bookId: String,
        private val chapterId: String?,
        private val vo: TierPlaySourceVo,
        private val vm: TheaterDetailVM,
    ) : HomeActionListener {
        override fun onFail(exception: RequestException) {
            LogUtil.logError(TAG, "removeFromShelf failed bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource} message=${exception.message}")
        }

        override fun onStart() {
            LogUtil.logDebug(TAG, "removeFromShelf request start bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource}")
        }

        /**
         * Only the follow state is updated on success; no toast or dialog is shown here.
         */
        override fun onSuccess(favorite: BaseEmptyBean) {
            vm.updateFollowState(bookId, false)
            LogUtil.logDebug(TAG, "removeFromShelf success bookId=$bookId chapterId=$chapterId firstTierPlaySource=${vo.firstTierPlaySource} secondTierPlaySource=${vo.secondTierPlaySource} thirdTierPlaySource=${vo.thirdTierPlaySource}")
        }
    }

    fun removeFromShelf(bookId: String) {
        // Unlike addToShelf, a missing route intent does not stop the call; the chapter id then
        // falls back to the loaded detail.
        val intent = getRouteIntent()
        val chapterId = intent?.chapterId ?: detailLiveData.value?.chapterId
        val vo = TierPlaySourceVo("", "", "")

        // Delegates through HomeService.openPlayer with the book in a one-item list, the code "7",
        // and the callback; nothing happens when the service instance is null.
        HomeService.instance?.openPlayer(
            mutableListOf<String?>(bookId),
            "7",
            vo,
            RemoveFromShelfCallback(bookId, chapterId, vo, this)
        )
    }

    // ==================== 评分 & 详情请求 ====================

    fun fetchDetail() {
        // Without a route intent no status is posted at all.
        val intent = getRouteIntent() ?: return

        // bookId 为空 → 展示空状态并返回
        val bookId = intent.bookId
        if (bookId.isNullOrEmpty()) {
            LogUtil.logError(TAG, "fetchDetail bookId is empty")
            getStatusPoster().statusEmpty().post()
            return
        }

        // reviewSwitch：路由参数优先，其次缓存，最后取配置值（为 0 时不传）
        val reviewSwitch = intent.reviewSwitch
            ?: reviewSwitchCache
            ?: AppSettings.instance.entryKey311().takeIf { it != 0 }
        // Stored so refreshScore and later fetches reuse the same value; a route value always
        // overrides the cache.
        reviewSwitchCache = reviewSwitch

        val pollingInterval = AppSettings.instance.getPollingIntervalMs()
        val params = TheaterDetailParams(
            bookId = bookId,
            chapterId = intent.chapterId,
            chapterIndex = intent.chapterIndex,
            alias = intent.isAlias,
            bookAlias = intent.bookAlias,
            pollingInterval = pollingInterval,
            reviewSwitch = reviewSwitch,
        )

        // 预填路由传入的封面色到 bgColorLiveData
        getRouteIntent()?.coverBgColor?.takeIf { it != 0 }?.let { bgColorLiveData.value = it.toInt() }

        LogUtil.logInfo(TAG, "fetchDetail bookId=$bookId params=$params")

        // Loading is posted on start; success, empty and net-error states are posted from the
        // handlers below.
        val newReq = TheaterExtraApi.get().getTheaterDetail()
            .applyParams(params)
            .onStart { getStatusPoster().statusLoading().post() }
            .onSuccess { resp ->
                val data = resp.data

                if (data == null) {
                    LogUtil.logError(TAG, "fetchDetail data is null")
                    getStatusPoster().statusEmpty().post()
                    return@onSuccess
                }

                // For code 1, success and then empty are posted and no LiveData is filled, so
                // follow and score actions stay inert.
                if (data.code == 1) {
                    LogUtil.logInfo(TAG, "fetchDetail code=1 msg=${data.msg}")
                    getStatusPoster().statusSuccess().post()
                    getStatusPoster().statusEmpty().post()
                    return@onSuccess
                }

                // 正常分支（code ≠ 1）：清空原著小说的部分文本字段
                val detail = if (data.originNovelBookVo != null) {
                    // A copy is made with the novel's abstract, description, introduction and
                    // chapter text blanked before anything is published.
                    data.copy(
                        originNovelBookVo = data.originNovelBookVo!!.copy(
                            novelAbstract = "",
                            ddescription = "",
                            introduction = "",
                            firstChapterContent = "",
                            chapterContent = "",
                        )
                    )
                } else {
                    data
                }

                // Detail is set before follow state so that updateFollowState can find videoInfo
                // once followLiveData fires.
                detailLiveData.value = detail
                scoreLiveData.value = detail.videoScoreVo

                // 初始化追剧状态
                followLiveData.value = detail.videoInfo?.inBookShelf

                // The success status comes after the data LiveData values are already set.
                getStatusPoster().statusSuccess().post()

                // 标记首次加载已完成
                firstFetch = false

                LogUtil.logInfo(TAG, "fetchDetail success bookId=$bookId bookName=${detail.videoInfo?.bookName}")

                // 分支：coverBgColor≠0 → 直用接口返回值，跳过本地取色
                // 分支：coverBgColor=0 → 本地 Glide 取色 + 上传颜色接口
                val serverColor = detail.videoInfo?.coverBgColor
                // A non-zero Long from the server is narrowed with toInt, which keeps the low 32
                // bits as the ARGB value.
                if (serverColor != null && serverColor != 0L) {
                    bgColorLiveData.value = serverColor.toInt()
                } else {
                    // Only in this branch does a color get extracted locally and uploaded.
                    extractCoverColor(bookId, detail.videoInfo)
                }
            }
            .onError { e ->
                LogUtil.logError(TAG, "fetchDetail error: ${e.message}")
                getStatusPoster().netError(e).setActionText("").post()
            }
        newReq.request()
    }

    /**
     * 刷新评分数据
     */
    fun refreshScore() {
        // Requests the same detail endpoint but with needScore set and only the cached
        // reviewSwitch, which is null if fetchDetail never ran.
        val intent = getRouteIntent() ?: return
        val bookId = intent.bookId ?: return
        LogUtil.logDebug(TAG, "refreshScore bookId=$bookId")

        // No status is posted for this request; on error the current score stays as it is.
        val newReq = TheaterExtraApi.get().getTheaterDetail()
            .applyParams(
                TheaterDetailParams(
                    bookId = bookId,
                    needScore = 1,
                    reviewSwitch = reviewSwitchCache,
                )
            )
            .onSuccess { resp ->
                val data = resp.data ?: return@onSuccess
                // A response without videoScoreVo leaves the existing score untouched.
                data.videoScoreVo?.let {
                    scoreLiveData.value = it
                    LogUtil.logDebug(TAG, "refreshScore success")
                }
            }
            .onError { e ->
                LogUtil.logError(TAG, "refreshScore error: ${e.message}")
            }
        newReq.request()
    }

    /** The chapter list switched to group [groupIndex] (30 episodes each); the list itself shows it. */
    fun selectChapterGroup(groupIndex: Int) {
        // Only logs the group index; no state changes here.
        LogUtil.logDebug(TAG, "selectChapterGroup groupIndex=$groupIndex")
    }

    // ==================== 评分 ====================

    fun updateRating(rating: Int) {
        // Equal values are not re-posted.
        if (ratingLiveData.value != rating) {
            ratingLiveData.value = rating
        }
    }

    // ==================== 背景色 ====================

    /**
     * 从封面图提取背景色
     *
     * 取色策略：DarkMuted（暗色调）饱和度 +0.1（封顶 1.0）
     * 取色成功后上传颜色
     * 降级：取色失败 → 默认色 common_FF652A2A_keep
     */
    private fun extractCoverColor(bookId: String, videoInfo: TheaterDetailBookInfoVo?) {
        // Without a cover URL no color is set by this method, leaving whatever bgColorLiveData
        // already holds.
        val coverWap = videoInfo?.coverWap ?: return
        // Runs in viewModelScope, so the extraction is dropped if the view model is cleared first.
        viewModelScope.launch {
            val extractedColor = withContext(Dispatchers.IO) {
                try {
                    // Glide's submit().get() blocks until the bitmap loads, which is why this sits
                    // on the IO dispatcher.
                    val bitmap = Glide.with(AppModule.getApplication())
                        .asBitmap()
                        .load(coverWap)
                        .submit()
                        .get()
                    val palette = Palette.from(bitmap).generate()
                    // A palette without a dark muted swatch yields null and leads to the fallback
                    // color.
                    palette.darkMutedSwatch?.let { swatch ->
                        val hsv = FloatArray(3)
                        Color.colorToHSV(swatch.rgb, hsv)
                        // Saturation example: 0.4 becomes 0.5, while 0.95 is capped at 1.0.
                        hsv[1] = (hsv[1] + 0.1f).coerceAtMost(1f)
                        Color.HSVToColor(hsv)
                    }
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "extractCoverColor error: ${e.message}")
                    null
                }
            }
            // The upload happens only for an extracted color, never for the fallback.
            if (extractedColor != null) {
                bgColorLiveData.value = extractedColor
                uploadCoverColor(bookId, coverWap, extractedColor)
            } else {
                // 降级：使用默认色
                bgColorLiveData.value = ContextCompat.getColor(
                    AppModule.getApplication(), R.color.common_FF652A2A_keep
                )
            }
        }
    }

    /**
     * TAG is shared by the view model and both nested callback classes for log lines.
     */
    companion object {
        private const val TAG = "TheaterDetailVM"
    }
}
