/*
 * Keeps main page tab state in one process-wide object: a fixed three-entry tab list keyed by
 * MainIntent's tab names, plus mutable flags and names that start null, false or a default title
 * and that any caller may overwrite.
 */
package com.dz.business.base.main

import com.dz.business.base.data.bean.NavigationConf
import com.dz.business.base.data.bean.TabBean
import com.dz.business.base.main.intent.MainIntent

object MainState {

    /** 是否第一次加载了首页 */
    var coldLaunch: Boolean? = null

    /** tab配置 */
    val tabConfig = TabBean(
        listOf(
            NavigationConf("首页", MainIntent.TAB_HOME),
            NavigationConf("剧场", MainIntent.TAB_THEATRE),
            NavigationConf("我的", MainIntent.TAB_PERSONAL)
        ),
        0
    )

    /** Tab是否改版 */
    var tabFlag = false

    var tabReady = false

    /** 默认TAB名称 */
    var defaultTabTitle: String? = "推荐"

    /** 推送跳转过来的 */
    var pageSource: String? = null

    var lastTabName: String? = null
}
