/*
 * Backs the welfare mall page without sign-in, exposing an ad config that changes only after a
 * successful reward request. requestReward runs a network call on Dispatchers.IO. On success it
 * shows the server message, or "领取成功" when that message is null, and pushes any returned
 * ecMallAdConf to adConfig. On a non-zero code it shows a retry toast, and on a network error it
 * only logs. The tracking methods send button-click, popup-exposure, popup-close and page-leave
 * events, the last only for stays between 10 and 100000000 ms.
 */
package com.dz.business.web.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvivio.common.util.DzLog
import com.dz.business.base.vm.PageVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.Tracker
import com.dz.business.web.network.WebNetWork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.vo.EcMallAdConfigVo
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class WelfareMallVM: PageVM<RouteIntent>() {
    /**
     * Stays empty until a reward response with code 0 includes an ecMallAdConf.
     */
    private val adConfigData = MutableLiveData<EcMallAdConfigVo>()
    val adConfig: LiveData<EcMallAdConfigVo> = adConfigData

    fun isFullScreen(): Boolean {
        val bd = getArguments()
        // Returns false when arguments are missing or lack the "isFullScreen" key.
        return bd?.getBoolean("isFullScreen", false) ?: false
    }

    fun requestReward(taskId: Int, reqId: String) {
        DzLog.d("WelfareWallVM", "requestReward taskId=$taskId,requestId=$reqId")
        viewModelScope.launch(Dispatchers.IO) {
            WebNetWork.DEFAULT.getTaskList().withAdRequest(93, taskId, reqId)
                .onStart {
                    DzLog.d(
                        "WelfareWallVM",
                        "welfareRewardonStart"
                    )
                }
                .onSuccess {
                    DzLog.d(
                        "WelfareWallVM",
                        "welfareReward response=${it.data}"
                    )
                    it.data?.let {
                        // On success a toast is always shown for 3000 ms, even when the response
                        // has no new config.
                        if (it.code == 0) {
                            ToastManager.showTextWithDurationChecked(
                                it.message ?: "领取成功",
                                3000
                            )
                            it.ecMallAdConf?.let {
                                adConfigData.value = it
                            }
                        } else {
                            // A failed business code leaves adConfig unchanged and shows the
                            // server message or a retry prompt.
                            ToastManager.showTextWithDurationChecked(
                                it.message ?: "请重试",
                                3000
                            )
                        }
                    }
                }
                .onError {
                    // Transport errors give the user no feedback; only a debug log is written.
                    DzLog.d("WelfareWallVM", "welfareReward onError")
                }
                .doRequest()
        }
    }

    fun trackSimpleEvent(elementName: String) {
        DzTrackEvents.get().buttonClick()
            .elementName(elementName)
            .report()
    }

    fun trackShowEvent(popupName: String) {
        DzTrackEvents.get().popupExposure()
            .popupName(popupName)
            .report()
    }

    fun trackCloseEvent(elementName: String, closeWay: String) {
        DzTrackEvents.get().popupClose()
            .elementName(elementName)
            .closeWay(closeWay)
            .report()
    }

    /**
     * 页面离开埋点上报
     *
     * @param enterPageStayTime 进入页面的时间戳
     */
    fun trackPageLeave(enterPageStayTime: Long, completedCount: Int) {
        // A non-positive entry timestamp is treated as not set, so nothing is reported.
        if (enterPageStayTime <= 0) {
            LogUtil.logDebug(
                "sensorLog",
                "trackAppPageLeave 屏蔽页面离开事件上报 进入页面的时间戳==$enterPageStayTime"
            )
            return
        }
        //停留时常=当前时间戳-进入页面的时间戳
        val time = System.currentTimeMillis() - enterPageStayTime
        // Example: a stay of 5 ms is dropped as too short, and a stay of 60000 ms passes and is
        // reported with Duration 60000.
        if (time > 100000000 || time < 10) {
            LogUtil.logDebug("sensorLog", "trackAppPageLeave 屏蔽页面离开事件上报 time==$time")
            return
        }
        // Reported under pageName "FuLiMall" along with the stay in ms and the caller's completed
        // count.
        val map = JSONObject()
        map.put("pageName", "FuLiMall")
        map.put("Duration", time)
        map.put("CompletedQuantity", completedCount)
        Tracker.trackToSensor(
            "\$AppPageLeave",
            map
        )
    }

    companion object
}
