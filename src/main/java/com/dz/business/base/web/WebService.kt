/*
 * Contract that the web module exposes to other modules through ServiceRegistry. It covers
 * supplying web, mall and base fragments, opening URLs, driving welfare-page state, showing
 * dialogs and messages, and handling back presses. Unlike the watching service, the lookup runs on
 * every read and returns null when the module is absent. Every caller must therefore handle null.
 */
package com.dz.business.base.web

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dz.business.base.data.bean.TechnologyConfig
import com.dz.business.base.data.bean.TransJumpOutPushCon
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.web.data.WelfareMonitorResult
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface WebService :ServiceBase {
    fun getFragment(): Fragment?

    fun getMallFragment(): Fragment?

    fun getBaseFragment(): BaseFragment<*, *>

    fun finishWelfare()
    fun startActivityForTask(activity: Activity)
    /** The welfare callers' name for [startActivityForTask]: warms the welfare page up. */
    fun preheatWelfarePage(activity: Activity) = startActivityForTask(activity)

    fun openUrl(url: String?)

    fun openExternal(url: String?)

    fun setTabIndex(index: Int)

    fun setMallTab(index: Int)

    fun setTaskTab(index: Int)

    fun setPageInteractive(isInteractive: Boolean)

    fun isLogin(): Boolean

    fun updateProgress(progress: Int?, coinNum: Int?, coinStatus: Int?)

    fun applyTechConfig(technologyConfig: TechnologyConfig?)

    fun clearCache()

    fun reportMonitor(result: WelfareMonitorResult?)

    fun showRetainDialog(
        showLoading: Boolean,
        pop: BaseComp,
        loader: (() -> Unit)?,
        confirm: ((Boolean) -> Unit)?,
        config: Int?
    )

    /** The welfare page with this web component became visible. */
    fun onWelfareVisible(comp: BaseComp)

    fun setCoinCount(num: Int)

    fun showMessage(content: String?)
    fun showToast(content: String?)
    fun isActiveActivity(activity: Activity?): Boolean

    fun openPageWithParams(
        activity: Activity?,
        id: String?,
        title: String?,
        type: Int?,
        position: Int?,
        from: Int?
    )

    fun handleBack(webView: Fragment?, backPressState: Function1<Boolean?, Unit?>?): Boolean

    fun isDownloaded(url: String?): Boolean
    fun addFragment(fragment: Fragment?)
    fun handleJumpOut(jumpOutPushCon: TransJumpOutPushCon?)
    fun preRenderOrPreloadMallTabAd(url: String?, actuality: Boolean = false)
    fun finishActivity(activity: Activity?)
    fun showDialog(pop: BaseComp?)
    fun isDelayOpenup(): Boolean

    companion object {
        /** The bound service, or null while the web module is not registered. */
        val service: WebService?
            get() = ServiceRegistry.get(WebService::class.java)

        /**
         * get(), getInstance(), instance() and the instance property all read the service getter,
         * so each call repeats the registry lookup.
         */
        fun get(): WebService? = service

        /** The same service under the other names its callers use. */
        fun getInstance(): WebService? = service

        fun instance(): WebService? = service

        /**
         * The rename keeps this property's getter from clashing with the getInstance() function
         * above, which has the same JVM signature.
         */
        @get:JvmName("instanceService")
        val instance: WebService?
            get() = service
    }
}
