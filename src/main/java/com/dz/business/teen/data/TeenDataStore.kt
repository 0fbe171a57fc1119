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

    private var storedPopupSwitch: Int by delegate("popupSwitch", 0)
    private var storedDisplayFrequency: Int by delegate("displayFrequency", 0)
    private var storedIntervalTime: Int by delegate("intervalTime", 0)
    private var storedDisplayLocation: String by delegate("displayLocation", "")
    private var storedDelayTime: Int by delegate("delayTime", 0)
    private var storedCloseCount: Int by delegate("closeCount", 0)
    private var storedLastShowTime: Long by delegate("lastShowTime", 0L)
    private var storedLastCloseTime: Long by delegate("lastCloseTime", 0L)

    fun setPopupSwitch(value: Int?) {
        storedPopupSwitch = value ?: 0
    }

    /** 弹窗开关：1 开启。 */
    fun getMode(): Int = storedPopupSwitch

    /** 是否处于青少年模式：1 开启、0 关闭，由设置密码页开启和关闭时写入。 */
    fun getState(): Int = AppSettings.instance.teenMode

    fun setDisplayFrequency(value: Int?) {
        storedDisplayFrequency = value ?: 0
    }

    /** 每日展示上限（关闭次数达到后不再展示）。 */
    fun getDisplayLimit(): Int = storedDisplayFrequency

    fun setIntervalTime(value: Int?) {
        storedIntervalTime = value ?: 0
    }

    /** 两次展示的最小间隔，单位分钟。 */
    fun getIntervalTime(): Int = storedIntervalTime

    fun setDisplayLocation(value: String) {
        storedDisplayLocation = value
    }

    fun getDisplayLocation(): String = storedDisplayLocation

    fun setDelayTime(value: Int?) {
        storedDelayTime = value ?: 0
        timeoutSeconds = storedDelayTime
    }

    fun getCloseCount(): Int = storedCloseCount

    fun setCloseCount(value: Int) {
        storedCloseCount = value
    }

    fun getLastShowTime(): Long = storedLastShowTime

    fun setLastShowTime(value: Long) {
        storedLastShowTime = value
    }

    fun getLastCloseTime(): Long = storedLastCloseTime

    fun setLastCloseTime(value: Long) {
        storedLastCloseTime = value
    }
}
