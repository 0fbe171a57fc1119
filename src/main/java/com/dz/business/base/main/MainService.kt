package com.dz.business.base.main

import com.dz.business.base.data.bean.KocInfo
import com.dz.business.base.data.bean.RedDotsVo
import com.dz.business.base.splash.data.StartConfigVo
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/**
 * Looked up at runtime, so every member is reached through the nullable service.
 */
interface MainService : ServiceBase {
    companion object {
        /**
         * Null when no implementation is registered; callers use safe calls, as
         * MainPriorityDialogTask does.
         */
        @get:JvmName("serviceInstance")
        val service: MainService? =
            ServiceRegistry.getService(MainService::class.java)

        /** The same service under the other names its callers use. */
        fun get(): MainService? = service

        fun getInstance(): MainService? = service

        fun getService(): MainService? = service

        @get:JvmName("instanceService")
        val instance: MainService?
            get() = service

        val holder: Companion
            get() = this
    }
    /** 刷新 TabBar */
    fun refreshTabs()

    /** 隐藏/显示 TabBar */
    fun setTabBarVisible(visibility: Boolean)

    /**
     * 设置数据
     */
    fun setStartConfig(config: StartConfigVo?)

    /**
     * 判断主播打开的tab，给全局
     */
    fun setKocInfo(kocInfo: KocInfo)
    /**
     * 判断是不是主播
     */
    fun isKocEnabled(): Boolean
    /***
     * 是否是新用户
     * **/
    fun isNewUser(): Boolean
    /**
     * 后台更新浮窗未读数量
     */
    fun updateRedDots(tabBarCode: Int?, data: RedDotsVo?)
    /** The id of the ad the main page shows now (its request id is handed to the splash); null while none. */
    fun getActiveAdId(): String? = null

    /** 获取播放器是否加载好了信息 */
    fun isPlayerReady(): Boolean

    /** 获取当前tab */
    fun getCurrentTab(): String
    /** 设置默认tab */
    fun setSelectedTab(landPage: String)
    /** 底部栏是否有「在追」tab（追剧提示据此打开在追，否则打开我的） */
    fun isFirstOpen(): Boolean
    /** 是否是冷启动 */
    fun isColdStart(): Boolean

    fun openPage(pageName: String, pageAction: String, pageFrom: Int)

    /**
     * 获取Tab index
     */
    fun getTabPosition(tabName: String): Int

    /**
     * 根据Tab名称获取Tab index
     */
    fun getTabIndexByName(tabName: String): Int

    /** 判断Bookshelf是否隐藏了TabBar */
    fun isBookshelfHidden(): Boolean

    fun getChannelName(): String?
}
