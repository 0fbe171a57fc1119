/*
 * Carries the book, chapter, source, cover and audio-type arguments for the text-to-speech detail
 * page, which opens as a dialog route.
 */
package com.dz.business.base.reader.intent

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.helper.FloatWindowManage
import com.dz.platform.common.router.DialogRouteIntent

open class ReaderTtsDetailIntent: DialogRouteIntent() {
    //是否有有声类型:0 纯静默  1有声
    var audioType: Int = FloatWindowManage.getAudioType()

    var chapterId: String? = null // 章节id

    var bookId: String = ""

    var bookSource: String = ""// 书籍来源

    var isExposureGuide: Boolean? = null

    var bookOpenBean: BaseBean? = null

    var bookCover: String? = null
}
