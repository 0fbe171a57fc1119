package com.dz.business.teen.data

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.data.kv.KvStore2

/**
 * 青少年模式的本地存储：弹窗配置（开关、次数、间隔、位置、延时）、展示与关闭记录、当日使用时长。
 */
object TeenDataStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.teen.data.TeenDataStore"

    val instance: TeenDataStore get() = this

    /** 当日已使用的秒数（TeenUsageTimer 读写）。 */
    var usedSeconds: Int by delegate("usedSeconds", 0)

    /** 退出青少年模式后，再次提示前的等待秒数。 */
    var timeoutSeconds: Int by delegate("timeoutSeconds", 0)

    private var popupSwitch: Int by delegate("popupSwitch", 0)
    private var displayFrequency: Int by delegate("displayFrequency", 0)
    private var intervalTime: Int by delegate("intervalTime", 0)
    private var displayLocation: String by delegate("displayLocation", "")
    private var delayTime: Int by delegate("delayTime", 0)
    private var closeCount: Int by delegate("closeCount", 0)
    private var lastShowTime: Long by delegate("lastShowTime", 0L)
    private var lastCloseTime: Long by delegate("lastCloseTime", 0L)

    fun setPopupSwitch(value: Int?) {
        popupSwitch = value ?: 0
    }

    /** 弹窗开关：1 开启。 */
    fun getMode(): Int = popupSwitch

    /** 是否处于青少年模式：1 开启、0 关闭，由设置密码页开启和关闭时写入。 */
    fun getState(): Int = AppSettings.instance.pageTitleLength

    fun setDisplayFrequency(value: Int?) {
        displayFrequency = value ?: 0
    }

    /** 每日展示上限（关闭次数达到后不再展示）。 */
    fun getDisplayLimit(): Int = displayFrequency

    fun setIntervalTime(value: Int?) {
        intervalTime = value ?: 0
    }

    /** 两次展示的最小间隔，单位分钟。 */
    fun getIntervalTime(): Int = intervalTime

    fun setDisplayLocation(value: String) {
        displayLocation = value
    }

    fun getDisplayLocation(): String = displayLocation

    fun setDelayTime(value: Int?) {
        delayTime = value ?: 0
        timeoutSeconds = delayTime
    }

    fun getCloseCount(): Int = closeCount

    fun setCloseCount(value: Int) {
        closeCount = value
    }

    fun getLastShowTime(): Long = lastShowTime

    fun setLastShowTime(value: Long) {
        lastShowTime = value
    }

    fun getLastCloseTime(): Long = lastCloseTime

    fun setLastCloseTime(value: Long) {
        lastCloseTime = value
    }
}
