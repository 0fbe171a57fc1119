/*
 * Tags why a load was cancelled: each subclass fixes desc, and toString joins it with pageName,
 * e.g. Business("home") prints "业务主动取消 [page=home]".
 */
package com.lanvivio.base.listener.sky

/**
 * 加载取消类型。
 */
sealed class LoadCancelType(
    /** 人类可读描述（UI/日志展示） */
    val desc: String,
    /** 触发取消调用处的页面/上下文标识 */
    val pageName: String,
) {

    /** 业务侧主动取消触发 */
    class Business(pageName: String) : LoadCancelType("业务主动取消", pageName)

    /** 持有 Activity 销毁时自动触发 */
    class ActivityDestroy(val activityName: String) :
        LoadCancelType("loadActivity销毁自动取消", activityName)

    override fun toString(): String = "$desc [page=$pageName]"
}
