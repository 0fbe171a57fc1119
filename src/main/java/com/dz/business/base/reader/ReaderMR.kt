/*
 * Maps reader-module pages and dialogs to route keys. Each method carries a RouteAnnotation naming
 * one key and returns the intent type for that destination. The companion builds one ReaderMR
 * through Router.getInstance().createModuleRouter, and get, getInstance, instance and router all
 * return that same object.
 */
package com.dz.business.base.reader

import com.dz.business.base.reader.intent.AudioBookIntent
import com.dz.business.base.reader.intent.BookCoverDescIntent
import com.dz.business.base.reader.intent.ReaderCatalogIntent
import com.dz.business.base.reader.intent.ReaderIntent
import com.dz.business.base.reader.intent.ReaderSpeedDialogIntent
import com.dz.business.base.reader.intent.ReaderTimbreDialogIntent
import com.dz.business.base.reader.intent.ReaderTimerDialogIntent
import com.dz.business.base.reader.intent.ReaderTtsDetailIntent
import com.dz.business.base.reader.intent.TtsMenuDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.annotation.RouteAnnotation

interface ReaderMR : IModuleRouter {
    /**
     * A method is tied to its key only through this annotation, so changing a constant's value
     * changes the route string that method uses.
     */
    @RouteAnnotation(READER)
    fun reader(): ReaderIntent

    @RouteAnnotation(AUDIO_BOOK)
    fun audioBook(): AudioBookIntent

    @RouteAnnotation(READER_CATALOG)
    fun readerCatalog(): ReaderCatalogIntent

    @RouteAnnotation(BOOK_COVER_DESC)
    fun bookCoverDesc(): BookCoverDescIntent

    @RouteAnnotation(SPEED_DIALOG)
    fun speedDialog(): ReaderSpeedDialogIntent

    @RouteAnnotation(TIMBRE_DIALOG)
    fun timbreDialog(): ReaderTimbreDialogIntent

    @RouteAnnotation(TIMER_DIALOG)
    fun timerDialog(): ReaderTimerDialogIntent

    @RouteAnnotation(TTS_DETAIL)
    fun ttsDetail(): ReaderTtsDetailIntent

    @RouteAnnotation(TTS_MENU_DIALOG)
    fun ttsMenuDialog(): TtsMenuDialogIntent

    companion object {
        // Fully qualified because the property shares the router class's name
        val Router: ReaderMR =
            com.dz.foundation.router.Router.getInstance().createModuleRouter(ReaderMR::class.java) as ReaderMR

        const val READER: String = "reader"
        const val AUDIO_BOOK: String = "audio_book"
        const val SINGLE_ORDER: String = "single_order"
        const val BATCH_ORDER: String = "batch_order"
        const val BATCH_UNLOCK: String = "batch_unlock"
        const val READER_CATALOG: String = "reader_catalog"
        const val BOOK_COVER_DESC: String = "book_cover_desc"
        const val SPEED_DIALOG: String = "speed_dialog"
        const val TIMBRE_DIALOG: String = "timbre_dialog"
        const val TIMER_DIALOG: String = "timer_dialog"
        const val TTS_DETAIL: String = "tts_detail"
        const val TTS_MENU_DIALOG: String = "tts_menu_dialog"
        /** The same router under the other names its callers use. */
        fun get(): ReaderMR = Router
        fun getInstance(): ReaderMR = Router
        val instance: ReaderMR
            /**
             * JvmName keeps this getter from clashing on the JVM with getInstance(), since both
             * would otherwise compile to getInstance.
             */
            @JvmName("instanceRouter")
            get() = Router
        val router: ReaderMR
            /**
             * Renamed because the default getter getRouter would clash with the getter of the
             * Router property above.
             */
            @JvmName("lowerRouter")
            get() = Router
    }
}
