/*
 * Carries the arguments for opening the reader: book and chapter ids, entry source, audio type and
 * guide flags. The opened page can report back through ReaderCallback. bookRouteSource rebuilds
 * the route-source JSON for the book.
 */
package com.dz.business.base.reader.intent

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.router.RouteIntent
import com.dz.platform.common.router.RouteCallbackOwner

class ReaderIntent : RouteIntent(), RouteCallbackOwner<ReaderCallback> {
    /**
     * 当前段落position
     */
    var currentPos: Int? = null

    /**
     * 行对应的段落索引
     *
     */
    var currentParagraphIndex: Int? = null

    /**
     * 阅读器从什么位置进入(书架/商店)
     */
    var fromType: String? = null

    /**
     * 小说ID
     */
    var bookId: String = ""

    /**
     * chapterId
     */
    var chapterId: String? = null
    var bookOpenBean: BaseBean? = null


    //是否有有声类型:0 纯静默  1有声
    var audioType: Int = FloatWindowManage.getAudioType()
    var isStartTTS: Boolean? = false
    var isAdNoticeShow: Boolean = false
    var guideTip: String? = null
    var guideMedia: String? = null

    /**
     * 是否是曝光引导
     */
    var isExposureGuide: Boolean? = null

    /**
     * Recomputed on each read: routeSource is parsed into an OmapNode, patched, and serialized
     * again, and when parsing yields null the result is an empty string.
     */
    val bookRouteSource: String
        get() {
            var bookSource = OmapNode.fromJson(routeSource)
            bookSource?.let {
                // For example, a blank contentId with bookId "b1" becomes contentId "b1".
                if (it.contentId.isNullOrBlank()) {
                    it.contentId = it.bookId
                }
                // A non-null firstPlaySource overwrites lastPlaySource, and a null one leaves it
                // unchanged.
                it.firstPlaySource?.let { firstPlaySource ->
                    it.lastPlaySource = firstPlaySource
                }
            }
            return bookSource?.toJson().orEmpty()
        }

    companion object {
        const val FORM_TYPE_SHELF: String = "shelf"
        const val FORM_TYPE_STORE_READING: String = "store_reading"

        /**
         * 小组件进入阅读器
         */
        const val FORM_TYPE_WIDGET: String = "widget"

        /**
         * 通知栏中的tts操作进入
         */
        const val FORM_TYPE_TTS_NOTIFY: String = "tts_notify"
    }
}
