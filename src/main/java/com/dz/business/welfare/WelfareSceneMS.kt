package com.dz.business.welfare

/**
 * 福利页展示场景（viewDidAppear、enterForeground、tabChange）：记到福利服务上，页面展示上报时带上。
 */
object WelfareSceneMS {
    fun get(): WelfareSceneMS? = this

    fun setPageShowScene(scene: String) {
        WelfareMS.getService()?.setUserToken(scene)
    }
}
