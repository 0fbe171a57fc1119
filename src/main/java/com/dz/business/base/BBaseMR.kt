/*
 * Declares this module's dialog routes as an IModuleRouter interface. Each method is tied by
 * @RouteAnnotation to one of the string keys in the companion and returns the intent type for that
 * dialog. The companion builds one implementation through RouterFactory.create on first use and
 * hands the same object back from instance, getBaseMR, get and getInstance.
 */
package com.dz.business.base

import com.dz.business.base.intent.AlertDialogIntent
import com.dz.business.base.intent.CommonAlertDialogIntent
import com.dz.business.base.intent.CommonButtonDialogIntent
import com.dz.business.base.intent.CommonImageDialogIntent
import com.dz.business.base.intent.FlutterDialogIntent
import com.dz.business.base.intent.RecommendGuideIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouterFactory
import com.dz.foundation.router.annotation.RouteAnnotation

interface BBaseMR : IModuleRouter {

    @RouteAnnotation(RECOMMEND_GUIDE_DIALOG)
    fun recommendGuide(): RecommendGuideIntent

    @RouteAnnotation(COMMON_ALERT_DIALOG)
    fun commonAlertDialog(): CommonAlertDialogIntent

    @RouteAnnotation(ALERT_DIALOG)
    fun alertDialog(): AlertDialogIntent

    /**
     * This route key differs from the one alertDialog uses, but both methods return
     * AlertDialogIntent.
     */
    @RouteAnnotation(PUSH_OPEN_DIALOG)
    fun pushOpenDialog(): AlertDialogIntent

    @RouteAnnotation(FLUTTER_DIALOG)
    fun flutterDialog(): FlutterDialogIntent

    @RouteAnnotation(COMMON_BUTTON_DIALOG)
    fun commonButtonDialog(): CommonButtonDialogIntent

    @RouteAnnotation(COMMON_IMAGE_DIALOG)
    fun commonImageDialog(): CommonImageDialogIntent

    companion object {

        /**
         * Kotlin's default lazy is synchronized, so the router is created once even if several
         * threads ask for it at the same time.
         */
        private val lazyInstance: Lazy<BBaseMR> = lazy { RouterFactory.create(BBaseMR::class.java) }
        /**
         * Renames the getter for Java, because its default JVM name, getInstance, would clash with
         * the getInstance() function below.
         */
        @get:JvmName("instanceRouter")
        val instance: BBaseMR get() = getBaseMR()

        const val FLUTTER_DIALOG = "flutter_common_dialog"

        const val PUSH_OPEN_DIALOG = "open_push_dialog"

        const val RECOMMEND_GUIDE_DIALOG = "recommend_guide_dialog"

        const val COMMON_ALERT_DIALOG = "common_alert_dialog"

        const val COMMON_IMAGE_DIALOG = "common_image_dialog"

        const val ALERT_DIALOG = "alert_dialog"

        const val COMMON_BUTTON_DIALOG = "common_button_dialog"

        fun getBaseMR(): BBaseMR {
            return lazyInstance.value
        }
        /** The same router under the other names its callers use. */
        fun get(): BBaseMR = getBaseMR()
        fun getInstance(): BBaseMR = getBaseMR()
    }
}
