package com.dz.business.widget.db.entity

/**
 * 一个桌面小组件当前展示的剧：localType 为小组件种类（如 "video"），serverType 为数据来源。
 */
class WidgetState {
    var id: Long = 0
    var widgetId: Int = 0
    var localType: String? = null
    var serverType: Int = 0
    var lastUpdateTime: Long = 0
    var bookId: String? = null
    var bookName: String? = null
    var coverUrl: String? = null

    override fun toString(): String =
        "WidgetState(widgetId=$widgetId, localType=$localType, serverType=$serverType, bookId=$bookId, bookName=$bookName)"
}
