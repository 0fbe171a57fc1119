package com.dz.business.widget.data

import com.dz.business.widget.R
import com.dz.foundation.base.module.AppModule

/**
 * 小组件常量与内置剧。内置剧来自资源 widget_default_theatre，每项为“bookId|书名|封面地址”。
 */
object Constant {

    enum class ResType {
        IMAGE,
        TEXT
    }

    /** 追剧小组件补位用的内置剧。 */
    fun theatreInfoList(): List<TheatreInfo> =
        AppModule.getApplication().resources.getStringArray(R.array.widget_default_theatre).map {
            val parts = it.split("|")
            TheatreInfo(parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" }, parts.getOrNull(2)?.ifEmpty { null })
        }

    /** 剧集小组件没有存储记录时展示的内置剧。 */
    fun getDefaultTheatreList(): List<TheatreInfo> = theatreInfoList()
}
