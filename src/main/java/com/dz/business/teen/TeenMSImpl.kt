/*
 * Keeps the last applied teen config in memory and persists its fields to TeenDataStore.
 * refreshTeenMode broadcasts that config, or null, depending on the stored mode. createTeenDialog
 * reads the stored counters and times, the timeout flag and the display locations to decide
 * whether to return a dialog. The dialog's show and close callbacks write those same counters
 * back.
 */
package com.dz.business.teen

import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.TeenConfigVo
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.intent.TeenDialogIntent
import com.dz.business.teen.data.TeenDataStore
import com.dz.business.teen.ui.page.TeenModeFragment
import com.dz.business.teen.utils.TeenTimeoutManager
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.onClosed
import com.dz.platform.common.router.onShow
import unnamed.AppEvents

class TeenMSImpl : TeenModeService {

    private var teenConfigVo: TeenConfigVo? = null

    /**
     * A null vo clears the in-memory config but leaves all stored values unchanged;
     * displayLocation is stored as its string form only when it is present.
     */
    override fun applyConfig(vo: TeenConfigVo?, refresh: Boolean) {
        teenConfigVo = vo
        vo?.run { TeenDataStore.setPopupSwitch(popupSwitch) }
        vo?.run { TeenDataStore.setDisplayFrequency(displayFrequency) }
        vo?.run { TeenDataStore.setIntervalTime(intervalTime) }
        vo?.run { displayLocation?.run { TeenDataStore.setDisplayLocation(toString()) } }
        vo?.run { TeenDataStore.setDelayTime(delayTime) }
    }

    override val teenFragment: Fragment get() = TeenModeFragment()

    /**
     * Does nothing until applyConfig has kept a non-null config; stored mode 1 posts the config,
     * and any other mode posts null.
     */
    override fun refreshTeenMode() {
        if (teenConfigVo == null) return
        if (TeenDataStore.getMode() == 1) {
            AppEvents.holder.events().observeTeenConfig().post(teenConfigVo)
        } else {
            AppEvents.holder.events().observeTeenConfig().post(null)
        }
    }

    override fun exitTeenMode() {
        TeenTimeoutManager.startTimer()
    }

    override fun createTeenDialog(currentTab: String?): TeenDialogIntent? {
        if (TeenDataStore.getMode() != 1) return null
        val closeCount = TeenDataStore.getCloseCount()
        val lastShowTime = TeenDataStore.getLastShowTime()
        val lastCloseTime = TeenDataStore.getLastCloseTime()
        //使用关闭距离当前时间分钟数计算是否达到间隔时间
        val betweenTime = (System.currentTimeMillis() - lastCloseTime) / 1000 / 60
        LogUtil.logDebug("teen", "dialog 已关闭次数:$closeCount 展示上限:${TeenDataStore.getDisplayLimit()} \n配置间隔:${TeenDataStore.getIntervalTime()}分钟, 距离上次关闭:${betweenTime} 分钟")

        // lastCloseTime 0 means never closed and skips the interval check; with an interval of 30
        // minutes and a close 10 minutes ago, the result is false.
        var show = if(lastCloseTime > 0 && betweenTime < TeenDataStore.getIntervalTime()){
            //前后两次关闭之间的间隔时间小于配置的展示间隔，不展示弹窗
            false
        }else{
            val sameDay = DateUtils.isSameDay(System.currentTimeMillis(), lastShowTime)
            LogUtil.logDebug("teen", "dialog 上次展示是否同一天：$sameDay")
            //如果上次展示不是同一天，要把关闭次数重置为0
            if(!sameDay){
                TeenDataStore.setCloseCount(0)
                true
            } else {
                //当前页面展示次数小于配置次数，允许展示
                closeCount < TeenDataStore.getDisplayLimit()
            }
        }

        // Even when the frequency checks pass, the dialog stays hidden unless the timeout manager
        // reports timedOut.
        if (show) show = TeenTimeoutManager.timedOut
        //展示位置
        if (show) {
            // An unknown or null tab maps to the empty string, which every string contains, so
            // that case passes this check.
            show = TeenDataStore.getDisplayLocation()
                .contains(
                    when (currentTab) {
                        "personal" -> "3"
                        "theatre" -> "1"
                        "watching" -> "2"
                        "welfare" -> "4"
                        "home" -> "0"
                        else -> ""
                    }
                )
        }
        // The close count only grows here and is reset only when a later check finds the last show
        // fell on another day.
        return if (show) {
            TeenMR.get().teenModeDialog().onShow {
                //记录展示时间
                TeenDataStore.setLastShowTime(System.currentTimeMillis())
            }.onClosed {
                //记录关闭时间
                TeenDataStore.setLastCloseTime(System.currentTimeMillis())
                //关闭次数++
                TeenDataStore.setCloseCount(TeenDataStore.getCloseCount() + 1)
            }
        } else {
            null
        }
    }

    /**
     * Any state other than 0 counts as teen mode; this reads getState, separate from the getMode
     * value the other methods check.
     */
    override val isTeenMode: Boolean get() = TeenDataStore.getState() != 0
}
