/*
 * Binds the download screens and dialogs to route names. Each method's RouteAnnotation carries one
 * of the companion's constants, and Router.instance.createModuleRouter turns this interface into
 * the router once, when the companion is loaded. Callers take the router from getRouter() or get()
 * and call a method for the intent to open. downloadMain returns a plain RouteIntent, while the
 * other routes return their own intent types.
 */
package com.dz.business.base.download

import com.dz.business.base.download.intent.DownloadChaptersIntent
import com.dz.business.base.download.intent.DownloadConfirmIntent
import com.dz.business.base.download.intent.DownloadIntroduceIntent
import com.dz.business.base.download.intent.SelectChapterDownloadIntent
import com.dz.business.base.download.intent.SelectChapterGuideDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface DownloadMR : IModuleRouter {
    companion object {
        /**
         * Each constant here is a RouteAnnotation key below. Keep the values distinct, since the
         * complete and incomplete tabs are told apart only by their strings.
         */
        const val DOWNLOAD_MAIN = "download_main" // download主页
        /*章节选择引导弹窗*/
        const val DOWNLOAD_SELECT_CHAPTER_GUIDE_DIALOG = "download_select_chapter_guide_dialog"

        // DOWNLOAD_SELECT_CHAPTER 下载选集页面路由常量
        const val DOWNLOAD_SELECT_CHAPTER = "download_select_chapter"

        // 下载确认弹窗路由常量
        const val DOWNLOAD_CONFIRM_DIALOG = "download_confirm_dialog"

        // 下载介绍弹窗路由常量
        const val DOWNLOAD_INTRODUCE_DIALOG = "download_introduce_dialog"

        // 完成的tab的路由常量
        const val DOWNLOAD_COMPLETE_CHAPTERS = "download_complete_chapters"
        // 未完成tab的路由常量
        const val DOWNLOAD_INCOMPLETE_CHAPTERS = "download_incomplete_chapters"

        private val router = Router.instance.createModuleRouter(
            DownloadMR::class.java
        )

        fun getRouter(): DownloadMR = router
        /** The same router under the other names its callers use. */
        fun get(): DownloadMR = getRouter()
    }

    /**
     * 下载主页
     */
    @RouteAnnotation(DOWNLOAD_MAIN)
    fun downloadMain(): RouteIntent

    /**
     * 章节选择引导弹窗
     */
    @RouteAnnotation(DOWNLOAD_SELECT_CHAPTER_GUIDE_DIALOG)
    fun selectChapterGuideDialog(): SelectChapterGuideDialogIntent

    // 下载选集页面路由注解
    @RouteAnnotation(DOWNLOAD_SELECT_CHAPTER)
    fun selectChapterDownload(): SelectChapterDownloadIntent

    /**
     * 下载确认弹窗 路由意图
     */
    @RouteAnnotation(DOWNLOAD_CONFIRM_DIALOG)
    fun confirmDialog(): DownloadConfirmIntent
    
    /**
     * 下载介绍弹窗 路由意图
     */
    @RouteAnnotation(DOWNLOAD_INTRODUCE_DIALOG)
    fun introduceDialog(): DownloadIntroduceIntent

    /**
     * The complete and incomplete tab routes share DownloadChaptersIntent, so only their route
     * names differ.
     */
    @RouteAnnotation(DOWNLOAD_COMPLETE_CHAPTERS)
    fun completeChapters(): DownloadChaptersIntent

    @RouteAnnotation(DOWNLOAD_INCOMPLETE_CHAPTERS)
    fun incompleteChapters(): DownloadChaptersIntent
}
