package com.dz.business.base.data.bean

open class BaseBookInfo(
    open var bookName: String? = null,
    open var isPayVideo: Boolean? = null,
    open var isPermanentFree: Boolean? = null,
    open var performerInfo: Any? = null,
    open var aiDramaPrompt: String? = null,
    open var indexOf: Any? = null,
    open var bean: Any? = null,
    open var bookId: String? = null,
    open var chapterIndex: Int? = null,
    open var chapterId: String? = null,
    open var updateNum: Int? = null,
    open var videoStarsNum: String? = null,
    open var omap: StrategyInfo? = null
) : BaseBean()
