/*
 * Carries the options for opening the main route; every field is nullable and starts null, so a
 * receiver must treat absent values as unset. The companion pairs each tab name with a numeric id,
 * e.g. TAB_WATCHING is 40000 and TAB_PERSONAL 50000, so the ids don't follow the order the names
 * are declared in.
 */
package com.dz.business.base.main.intent

import com.dz.foundation.router.RouteIntent

class MainIntent : RouteIntent() {
    var scPlayId: String? = null
    var homeTabPage: String? = null
    var isCold: Boolean? = null
    //首页渠道
    var channel: Int? = null
    //子渠道
    var selectChildChannel: String? = null
    //子渠道名字
    var channelTabName: String? = null
    var source: String? = null
    var ocpcBookId: String? = null
    // 选中的tab
    var selectedTab: String? = null
    //福利入口
    var jumpBenefitType: Int? = null
    var jumpChannelType: Int? = null
    var forwardDeepLink:String?=null// 转发的链接

    companion object {
        const val TAB_HOME = "home"
        const val TAB_THEATRE = "theatre"
        const val TAB_WELFARE = "welfare"
        const val TAB_PERSONAL = "personal"
        const val TAB_WATCHING = "watching"
        const val TAB_MALL = "mall"

        const val TAB_HOME_ID = 10000L
        const val TAB_THEATRE_ID = 20000L
        const val TAB_WELFARE_ID = 30000L
        const val TAB_PERSONAL_ID = 50000L
        const val TAB_WATCHING_ID = 40000L
        const val TAB_MALL_ID = 60000L
    }
}
