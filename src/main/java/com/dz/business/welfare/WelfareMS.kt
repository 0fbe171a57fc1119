/*
 * Defines the welfare module service that other modules call to open and preload the welfare page,
 * add its floating widget and report reading time. It also takes in the user token and common
 * config. The implementation is looked up from ServiceRegistry once and kept in the companion.
 */
package com.dz.business.welfare

import android.app.Activity
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.WelfarePlayingReadTask
import com.dz.business.base.welfare.widget.FloatWidgetListener
import com.dz.business.welfare.interfaces.WelfareTaskCallback
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface WelfareMS : ServiceBase {

    /**
     * 初始化 Service
     */
    fun init()


    fun setUserToken(token: String)

    /**
     * 打开福利中心页面
     */
    fun openWelfarePage(source: String, activity: Activity)

    /**
     * 是否已加载的福利页面正在显示中
     */
    fun isWelfareShowing(activity: Activity): Boolean

    /**
     * 获取福利入口文案
     */
    fun getTitle(): String

    /**
     * 获取福利入口url
     */
    fun getWelfareUrl(): String?

    /**
     * 添加福利小组件
     *
     * @param visible 初始化组件时的默认可见状态
     */
    fun addWelfareWidget(
        source: String,
        activity: Activity,
        widgetListener: FloatWidgetListener?,
        visible: Boolean = true,
        defaultWidgetH: Int = 0,
        defaultWidgetY: Int = 0
    )

    fun onWelfareResume()
    fun getRewardCount(): Int?

    /**
     * 统一上报福利页阅读时长
     */
    fun reportPlayingDuration(
        type: Int,
        bookId: String,
        chapterId: String,
        callback: WelfareTaskCallback,
        queryExtra: Map<String, Long>,
        duration: Int = 0,
        reportType: Int = 1
    )

    fun getPlayingReadTask(): WelfarePlayingReadTask?

    fun updateCommonConfig(shouldRefresh: Boolean, commonConfig: CommonConfigBean)

    fun openWelfareByUrl(url: String, activity: Activity): Boolean

    fun preloadWelfarePage(activity: Activity, trigger: String?)

    companion object {
        // This value is read once, when the companion is first used. getService and get both
        // return this same stored value, so a later registration is not picked up.
        val instance = ServiceRegistry.get(WelfareMS::class.java)
        fun getService(): WelfareMS? {
            return instance
        }

        /** The same service under the name its callers use. */
        fun get(): WelfareMS? = instance
    }

}
