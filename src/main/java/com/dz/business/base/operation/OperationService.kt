/*
 * Declares the operation service, which covers operation dialogs, click and exposure reporting,
 * urge-surprise and welfare pendant data, popups, actions and configuration. The implementation is
 * looked up in ServiceRegistry once, when the holder companion loads, and every accessor in the
 * holder returns that same object.
 */
package com.dz.business.base.operation

import android.app.Activity
import com.dz.business.base.data.bean.ActionVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.ImmersiveConfig
import com.dz.business.base.data.bean.PopUpConfigVo
import com.dz.business.base.data.bean.UrgeSurpriseVo
import com.dz.business.base.data.bean.WelfarePendantConfigVo
import com.dz.business.base.interfaces.OperationListener
import com.dz.business.base.operation.intent.OperationIntent
import com.dz.business.base.operation.interfaces.OperationReportCallback
import com.dz.business.base.operation.interfaces.OperationRewardCallback
import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface OperationService : ServiceBase {
    fun createOperationIntent(id: String?, activity: Activity?): OperationIntent?
    fun reportClick(id: Int, requestNetCode: Int, callback: OperationRewardCallback?)

    fun updateConfig(config: CommonConfigBean?)
    fun dismissAll()

    fun isDialogShowing(tag: BaseComp?): Boolean
    fun removeDialog(tag: String?)
    fun setDialogEnabled(enabled: Boolean)
    fun getCurrentTab(): String?
    fun operationExposureReport(
        id: Int?,
        operationReportCallback: OperationReportCallback,
        requestNetCode: Int? = null
    )

    fun showUrgeSurprise(postcard: UrgeSurpriseVo?, imgUrl: String?, dialog: BaseComp?)

    fun getUrgeSurprise(): UrgeSurpriseVo?
    fun clearCache()

    fun updatePendant(postcard: String?, config: WelfarePendantConfigVo?)

    fun getWelfarePendantConfig(postcard: String?): WelfarePendantConfigVo?
    fun refreshConfig()


    /**
     * Takes a non-null action, a location id and a list that may contain nulls, and may return
     * null.
     */
    fun pickAction(actionVo: ActionVo, localLocationId: Int, actions: List<ActionVo?>): ActionVo?
    fun handleAction(action: ActionVo?)

    fun showPopUp(entryKey: String, config: PopUpConfigVo?)
    fun stopOperations()
    fun createReservationIntent(): OperationIntent?
    fun registerCallback(callback: OperationListener?)
    fun getImmersiveConfig(): ImmersiveConfig?
    fun preload()
    fun reset()

    /** The welfare page shows / stops showing. */
    fun onWelfareShow()
    fun onWelfareHide()
    
    companion object OperationServiceHolder {
        // Resolved eagerly as a non-null property. get, getInstance, getService and instance
        // expose the same object under nullable types.
        val service: OperationService =
            ServiceRegistry.get(OperationService::class.java)

        fun get(): OperationService? = service

        /** The same service under the other names its callers use. */
        fun getInstance(): OperationService? = service

        // Renamed on the JVM to obtainService because the service property already produces a
        // getService getter.
        @JvmName("obtainService")
        fun getService(): OperationService? = service

        // Also renamed, to instanceService, so it does not clash with the getInstance function.
        @get:JvmName("instanceService")
        val instance: OperationService?
            get() = service
    }
}
