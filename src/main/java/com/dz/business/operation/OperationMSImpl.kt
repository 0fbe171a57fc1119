/*
 * Implements the operation service by keeping pendant and popup configurations in memory and
 * passing most other calls to one welfare repository instance. updateConfig spreads one common
 * configuration across updatePendant and showPopUp, which fill maps held in the companion object,
 * so every instance reads and writes the same state. createOperationIntent and
 * getWelfarePendantConfig read those maps, so they return nothing until a configuration has been
 * stored. Reward claims and exposure reports go out as network requests, and their results are
 * forwarded to the caller's callbacks.
 */
package com.dz.business.operation

import android.app.Activity
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.data.bean.UrgeSurpriseVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.interfaces.OperationListener
import com.dz.business.base.operation.OperationService
import com.dz.business.base.operation.intent.OperationIntent
import com.dz.business.base.operation.interfaces.OperationReportCallback
import com.dz.business.base.operation.interfaces.OperationRewardCallback
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.web.WebService
import com.dz.business.operation.data.WelfareOpRepository
import com.dz.business.operation.network.OperationNetwork
import com.dz.business.operation.network.postExposure
import com.dz.business.operation.popup.BaseOperationDialogManager
import com.dz.business.operation.popup.TheaterPopUpDialogManager
import com.dz.business.operation.reservation.ReservationManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

class OperationMSImpl : OperationService {

    /**
     * Stores the player pendant under home, player and short_video, stores the overall pendant
     * under main when present, stores the theatre popup, and hands the whole config to the
     * reservation manager. A null config instead clears the theatre popup and the main and home
     * pendants, and leaves the player and short_video entries as they were.
     */
    override fun updateConfig(config: CommonConfigBean?) {
        LogUtil.logDebug("operation", "保存运营位配置")
        if (config != null) {
            // Read before the updates below overwrite the home entry, so the comparison sees the
            // previous style. When no home pendant was stored, curConfig is null and any non-null
            // new style counts as a change.
            val curConfig = getWelfarePendantConfig("home")
            LogUtil.logDebug("打印", "1150配置更新挂件刷新:conFig?.pendantStyle=${curConfig?.pendantStyle}" + " ${config?.operlocationMap?.playerPendant?.pendantStyle}")
            if (curConfig?.pendantStyle != config?.operlocationMap?.playerPendant?.pendantStyle) {
                updatePendant("home", config?.operlocationMap?.playerPendant)
                updatePendant("player", config?.operlocationMap?.playerPendant)
                updatePendant("short_video", config?.operlocationMap?.playerPendant)
                // This posts the new home style stored by the three updates above. Both branches
                // store the same player pendant; only
                // this event differs.
                HomeEvents.keyEvent.statusCodeEvent.post(config?.operlocationMap?.playerPendant?.pendantStyle)
            } else {
                updatePendant("home", config?.operlocationMap?.playerPendant)
                updatePendant("player", config?.operlocationMap?.playerPendant)
                updatePendant("short_video", config?.operlocationMap?.playerPendant)
            }
            if (config?.operlocationMap?.overallPendant != null) { // 全局挂件为空时不覆盖已有配置
                updatePendant("main", config?.operlocationMap?.overallPendant)
            }
            // A null theatre popup here removes both the stored popup and its dialog manager.
            showPopUp("theater_popup", config?.operlocationMap?.theatrePagePopVo)
            ReservationManager.saveConfig(config)
        } else {
            showPopUp("theater_popup", null)
            updatePendant("main", null)
            updatePendant("home", null)
        }
    }

    // 缓存页面弹窗
    companion object {
        /**
         * Keyed by popup position; only theater_popup ever gets an entry, so every other position
         * yields no intent.
         */
        private val dialogManagers = mutableMapOf<String, BaseOperationDialogManager>()
        private val popUpConfigs = mutableMapOf<String, PopUpConfigVo>()
        /**
         * Keys are nullable, so a null position is stored and looked up like any other key.
         */
        private val pendantConfigs = mutableMapOf<String?, WelfarePendantConfigVo>()
    }

    /**
     * Calls the same timer stop as onWelfareHide.
     */
    override fun preload() {
        WelfareOpRepository.instance.stopRetainDialogTimer()
    }

    override fun stopOperations() {
        WelfareOpRepository.instance.tryLoadRecommendOperation()
    }

    /**
     * A null config deletes the entry for the position instead of storing null, so
     * getWelfarePendantConfig then returns null for that position.
     */
    override fun updatePendant(position: String?, config: WelfarePendantConfigVo?) {
        LogUtil.logDebug("operation_pendant", "保存运营位挂件配置。$position config:$config")
        if (config != null) {
            pendantConfigs[position] = config
            if (position == "main") {
                // Only the main pendant gets its comma-separated locations split, e.g. wpLocations
                // "home,player" becomes ["home", "player"]; a null wpLocations leaves locations
                // null.
                config?.locations = config?.wpLocations?.split(",")
            }
        } else {
            pendantConfigs.remove(position)
        }
    }

    override fun setDialogEnabled(enabled: Boolean) {
        WelfareOpRepository.instance.updateVideoTask(enabled)
    }

    override fun showPopUp(position: String, config: PopUpConfigVo?) {
        LogUtil.logDebug("operation_popup", "保存运营位弹窗配置。$position config:$config")

        if (config != null) {
            popUpConfigs[position] = config
            // Each stored theatre config builds a new manager that replaces the previous one for
            // that position.
            if (position == "theater_popup") {
                dialogManagers[position] = TheaterPopUpDialogManager(config)
            }
        } else {
            popUpConfigs.remove(position)
            dialogManagers.remove(position)
        }
    }

    /**
     * All four request hooks forward to the optional callback, and operateId is added to failure
     * and success so the caller can tell which operation finished. A null callback still sends the
     * request.
     */
    override fun reportClick(operateId: Int, rewardId: Int, callback: OperationRewardCallback?) {
        OperationNetwork.get().claimReward()
            .setParams(operateId, rewardId)
            .onFinish {
                callback?.onFinish()
            }
            .onError {
                callback?.onFail(operateId, it)
            }
            .onSuccess {
                callback?.onSuccess(operateId, it)
            }
            .onStart {
                callback?.onStart()
            }
            .doRequest()
    }

    override fun operationExposureReport(
        operateId: Int?,
        callback: OperationReportCallback,
        scene: Int?
    ) {
        // Without an id no request is made and the callback is never called, so the caller gets
        // neither success nor failure.
        if (operateId != null) {

            OperationNetwork.get().operationReport()
                .postExposure(operateId, "popExposure", scene)
                .onError {
                    callback.onOperationExposureReportFail(operateId, it)
                }.onSuccess {
                    callback.onOperationExposureReportSuccess()
                }.doRequest()
        } else {
            LogUtil.e("operation", "operation 曝光上报失败. operateId null")
        }
    }

    override fun registerCallback(callback: OperationListener?) {
        WelfareOpRepository.instance.setOperationListener(callback)
    }

    override fun createOperationIntent(position: String?, activity: Activity?): OperationIntent? {
        LogUtil.logDebug("operation_popup", "获取弹窗Manager。$position managers:$dialogManagers")
        // Returns null early when position or activity is null, and also when no manager exists
        // for the position.
        return dialogManagers[position ?: return null]?.w(activity ?: return null)
    }

    override fun getWelfarePendantConfig(position: String?): WelfarePendantConfigVo? {
        return pendantConfigs[position]
    }

    override fun pickAction(
        action: ActionVo,
        type: Int,
        configVos: List<ActionVo?>
    ): ActionVo? {
        // Null entries are dropped before the list reaches the repository.
        return WelfareOpRepository.instance.findAction(action, type, configVos.filterNotNull())
    }

    override fun refreshConfig() {
        WelfareOpRepository.instance.markRetainShown()
    }

    override fun handleAction(action: ActionVo?) {
        WelfareOpRepository.instance.markOpActionShown(action)
    }

    override fun showUrgeSurprise(
        vo: UrgeSurpriseVo?,
        action: String?,
        webviewComp: BaseComp?
    ) {
        // A null component returns before anything is stored, so the earlier surprise data,
        // pending action and timer stay as they were.
        webviewComp ?: return
        WelfareOpRepository.instance.setUrgeSurpriseVo(vo)
        WelfareOpRepository.instance.setPendingAction(action)
        // 启动倒计时，倒计时结束后执行挽留弹窗
        WelfareOpRepository.instance.startRetainDialogTimer({
            LogUtil.logDebug("WelfareOpRepository", "倒计时结束，准备显示弹窗")
            WebService.get()?.showRetainDialog(true, webviewComp, {
                LogUtil.logDebug("WelfareOpRepository", "leaveBlock--->")
            }, { hasShown ->
                LogUtil.logDebug("WelfareOpRepository", "showBlock-->hasShown=$hasShown")
            }, 2)
        }, webviewComp)
    }

    override fun isDialogShowing(dialog: BaseComp?): Boolean {
        return WelfareOpRepository.instance.needShowRetain(dialog)
    }

    override fun dismissAll() {
        WelfareOpRepository.instance.resetAllowFetchConfig()
    }

    override fun reset() {
        WelfareOpRepository.instance.reset()
    }

    override fun removeDialog(action: String?) {
        // A null action is ignored rather than passed on.
        WelfareOpRepository.instance.finishTask(action ?: return)
    }

    override fun getImmersiveConfig(): ImmersiveConfig? {
        return WelfareOpRepository.instance.getImmersiveConfig()
    }

    override fun getCurrentTab(): String? {
        // Returns the pending action stored by showUrgeSurprise.
        return WelfareOpRepository.instance.getPendingAction()
    }

    override fun getUrgeSurprise(): UrgeSurpriseVo? {
        return WelfareOpRepository.instance.getUrgeSurpriseVo()
    }

    override fun clearCache() {
        WelfareOpRepository.instance.disableFetchConfig()
    }

    // The stay timer starts with showUrgeSurprise, which hands in the welfare page's web component.
    override fun onWelfareShow() {}

    override fun onWelfareHide() {
        // Stops the countdown that showUrgeSurprise started.
        WelfareOpRepository.instance.stopRetainDialogTimer()
    }

    override fun createReservationIntent(): OperationIntent? {
        return ReservationManager.getReservationIntent()
    }
}
