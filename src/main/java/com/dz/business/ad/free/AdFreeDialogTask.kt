/*
 * Runs a cold-start pop-up offering ad-free viewing as a task in the priority pop-up queue, built
 * from a ColdStartOperationVo. On construction it maps the configured show scenes to page
 * priorities and starts preloading the pop-up image with Glide. When the bitmap is ready it asks
 * PriorityTaskManager to run tasks again. canShowOnPage checks these in order: VIP status, today's
 * play time, main-tab transition, ad-free status, player state, a cached reward ad above the ECPM
 * floor and a loaded image; it then records showingPage before deferring to the base class.
 * execute hands the config, page and bitmap to the dialog, and dismissal completes the task; any
 * image failure finishes the task instead.
 */
package com.dz.business.ad.free

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.main.MainService
import com.dz.business.base.operation.OperationMR
import com.dz.business.base.priority.PriorityTask
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.AdFreeStatsReporter
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.PlayDurationUtil
import com.dz.foundation.base.data.kv.KvStore
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.manager.LaunchCounterStore
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.onResult
import com.dz.platform.common.router.onShow
import kotlin.text.startsWith

/**
 * Desc: 冷启免广弹窗优先级任务
 * <p>
 * 该任务表示冷启免广弹窗任务，用于加入弹窗优先级列表后进行执行。
 */
internal class AdFreeDialogTask(private val config: ColdStartOperationVo) : PriorityTask() {

    //日志标签
    private val tag = "AdFreeDialogTask"

    //免广弹窗实体数据
    private val popUpConfig: PopUpConfigVo = config.convertToPopUpConfigVo()

    /**
     * 已加载完成的弹窗图片
     */
    private var imgBitmap: Bitmap? = null

    //弹窗组件
    private var dialogComponent: PDialogComponent<*>? = null

    //是否正在加载图片
    private var loadingImage: Boolean = false

    //弹窗展示的页面
    private var showingPage: String? = null

    /**
     * Each configured scene is mapped to its page key: "profile" becomes "personal" and
     * "bookshelf" becomes "favorite_watching". The player page gets priority 50 and the others 55.
     * Unknown scene names are ignored, and a null showScene adds no priorities.
     */
    init {
        name = "ad_free_dialog"
        config.showScene?.forEach { page ->
            when (page) {
                "theatre" -> pagePriorities["theatre"] = 55
                "profile" -> pagePriorities["personal"] = 55
                "benefit" -> pagePriorities["welfare_center_tab"] =
                    55

                "home" -> pagePriorities["home"] = 55
                "playPage" -> pagePriorities["player"] = 50
                "bookshelf" -> pagePriorities["favorite_watching"] =
                    55

            }
        }
        // Starting the load here lets the image be ready by the first canShowOnPage call; an empty
        // URL finishes the task at once.
        startLoadingImage()
    }

    /**
     * 显示组件
     */
    override fun execute() {
        // 展示弹窗
        val operationShortUserDialogIntent = OperationMR.get().operationShortUserDialog()
        // showingPage and imgBitmap were both set by the last successful canShowOnPage, so execute
        // depends on that check having passed first.
        operationShortUserDialogIntent.config = popUpConfig
        operationShortUserDialogIntent.showingPage = showingPage
        operationShortUserDialogIntent.imgBitmap = imgBitmap
        // The shown component is kept so that release can dismiss a dialog that is still open.
        operationShortUserDialogIntent.onShow {
            dialogComponent = it
            AdFreeStatsReporter.onDialogShow(tag)
        }.onResult {
            // On dismissal the task is completed and only then drops its own bitmap reference,
            // since the dialog intent has already taken it.
            dialogComponent = null
            complete(true)
            clearImageBitmapReference()
            AdFreeStatsReporter.onDialogDismiss(tag)
        }.start()
    }

    /**
     * 释放组件
     */
    override fun release() {
        // Dismisses the dialog only if it is showing, then clears the bitmap and page so a later
        // run starts from canShowOnPage again.
        dialogComponent?.let { it.dismiss() }
        clearImageBitmapReference()
        showingPage = null
    }

    /**
     *
     * @param page 当前页面标识
     * @param scene 当前页面场景标识
     * @return 是否可在当前页面展示
     */
    override fun canShowOnPage(page: String?, scene: String?): Boolean {
        //排除会员
        if (CommInfoUtil.isVip()) {
            LogUtil.logDebug(tag, "condition: 用户是会员，不展示免广弹窗")
            return false
        }
        //用户当天的播放时长
        val totalPlayDuration = PlayDurationUtil.getTodayPlayDuration()
        val curSupportList = config.minPlayDuration
        // Minutes are converted to milliseconds, so minPlayDuration 3 needs 180000 ms of play
        // today. A null value counts as 0, so any non-negative duration passes.
        if (totalPlayDuration < (curSupportList
                ?: 0) * 60 * 1000
        ) {
            LogUtil.logDebug(
                tag,
                "condition: 用户当天累计播放时长不足，不展示免广弹窗. 当前时长=${PlayDurationUtil.getTodayPlayDuration() / (1000 * 60f)}min, 需要时长=${config.minPlayDuration}min"
            )
            return false
        }

        // Only page ids starting with "main" are checked for the hidden bookshelf.
        if (page?.startsWith("main") == true) {
            // 主页Tab关系判断
            if (MainService.get()?.isBookshelfHidden() == true) {
                LogUtil.logDebug(tag, "condition: 当前在主页过渡中，不展示免广弹窗")
                return false
            }
        }
        // 用户广告状态判断
        if (AppSettings.getAdFreeStatus() == 1) {
            LogUtil.logDebug(tag, "condition: 用户是免广状态，不展示免广弹窗")
            return false
        }
        // 若当前处于播放状态，则走另外一套逻辑
        if (page?.startsWith("player") == true) {
            // 章节正在切换且二级页广告未准备好
            if (AdFreeDialogManager.isChapterSwitching() && !AdFreeDialogManager.isSecondPageAdReady()) {
                LogUtil.logDebug(tag, "condition: 章节正在切换且二级页广告未准备好，不展示免广弹窗")
                return false
            } else if (KvStore.getPlayAdStatus() != 2) {
                // 仅在确定不是IAA的剧时展示
                LogUtil.logDebug(
                    tag,
                    "condition: 正在播放IAA的剧 or 暂不确实是否是IAA，不展示免广弹窗。 codes: ${KvStore.getPlayAdStatus()}"
                )
                return false
            }
        }
        // 是否满足ECPM门槛
        config.ecpmThreshold.let { ecpmThreshold ->
            if (ecpmThreshold > 0) {
                // 获取当前Activity
                val curActivity = LocalActivityMgr.getTopActivity()
                if (curActivity == null) {
                    LogUtil.logError(tag, "condition: 无法获取当前Activity，不展示免广弹窗")
                    return false
                } else {
                    // 检查是否有满足ECPM门槛的缓存激励广告
                    if (LaunchCounterStore.findCachedRewardAd(curActivity, config.freeAdList, ecpmThreshold) == null) {
                        LogUtil.logDebug(tag, "condition: 无满足ecpm门槛的缓存激励广告，不展示免广弹窗. ecpmThreshold:${ecpmThreshold}")
                        return false
                    }
                }
            }
        }
        // 是否加载了图片
        if (imgBitmap == null) {
            LogUtil.logDebug(tag, "condition: 图片未加载，触发异步加载")
            // 立即触发异步加载，确保下次检查时图片已准备好
            startLoadingImage()
            return false
        }
        LogUtil.logDebug(tag, "condition: 图片已加载，继续执行 super.condition")
        // 是否匹配场景
        if (page?.startsWith("player") == true) {
            // 匹配集数切换
            showingPage = if (scene == "二级播放器切集") {
                "二级播放页切集"
            }
            // 匹配进入二级页面
            else {
                "二级播放页进入"
            }
        } else {
            // Uses the top activity's own page name if it provides one, otherwise the tracker's
            // current page name.
            showingPage = (LocalActivityMgr.getTopActivity() as? PageNameProvider)?.getPageName()
                ?: PageTracker.getCurrentPageName()
        }
        // The base check runs last, so showingPage is already updated even when it returns false.
        return super.canShowOnPage(page, scene)
    }

    /**
     * 用户账号变化时，直接移除冷启免广弹窗
     */
    override fun onUserAccountChanged() {
        super.onUserAccountChanged()
        // finish takes the task out of the queue so the pop-up is not shown to the new account.
        finish()
    }

    /**
     * 清除图片bitmap引用，释放内存
     * 主要用于在任务完成后清理图片资源
     */
    private fun clearImageBitmapReference() {
        LogUtil.logDebug(tag, "clearImageBitmapReference: clear task bitmap reference")
        imgBitmap = null
    }

    /**
     * 异步加载图片
     */
    private fun startLoadingImage() {
        val url = popUpConfig.popImage
        // This check runs from init, so a config without an image URL finishes before it can ever
        // show.
        if (url.isNullOrEmpty()) {
            LogUtil.logError(tag, "startLoadingImage: 弹窗图片URL为空，移除任务")
            finish()
            return
        }

        // Keeps repeated canShowOnPage calls from starting duplicate Glide requests.
        if (loadingImage) {
            return
        }
        loadingImage = true

        LogUtil.logDebug(tag, "startLoadingImage: 开始异步加载图片 url=$url")
        Glide.with(AppModule.application)
            .asBitmap()
            .downsample(DownsampleStrategy.NONE)
            .load(url)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    LogUtil.logDebug(
                        tag,
                        "startLoadingImage: 图片解码完成. size=${resource.width}x${resource.height}, config=${resource.config}, dataSource=$dataSource"
                    )
                    // 复制Bitmap并检查结果
                    val copiedBitmap = resource.copy(Bitmap.Config.ARGB_8888, false)
                    if (copiedBitmap != null) {
                        LogUtil.logDebug(
                            tag,
                            "startLoadingImage: 图片加载成功. size=${copiedBitmap.width}x${copiedBitmap.height}, config=${copiedBitmap.config}"
                        )
                        imgBitmap = copiedBitmap
                        loadingImage = false
                        // The loading flag is cleared before executeTask so that a new check sees
                        // the settled state.
                        PriorityTaskManager.executeTask()
                    } else {
                        LogUtil.logError(tag, "startLoadingImage: Bitmap copy 失败，移除任务. resource.config=${resource.config}")
                        loadingImage = false
                        finish()
                    }
                    // Returning false lets Glide continue its normal handling of the result.
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    LogUtil.logError(tag, "startLoadingImage: 图片加载失败，移除任务. error=${e?.message}")
                    loadingImage = false
                    // 如果图片加载失败，直接移除任务，避免占用资源
                    finish()
                    return false
                }
            })
            .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }
}
