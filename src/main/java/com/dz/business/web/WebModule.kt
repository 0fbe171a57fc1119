/*
 * Wires the web module into the app when onCreate runs. Each route key from WebMR is bound to the
 * activity or dialog class that opens for it. WebService is bound to WebMSImpl, and
 * WelfareTaskInterceptor is added to the shared network manager. Nothing here runs until onCreate
 * is called.
 */
package com.dz.business.web

import com.dz.business.base.web.WebMR
import com.dz.business.base.web.WebService
import com.dz.business.web.network.WelfareTaskInterceptor
import com.dz.business.web.ui.dialog.BottomWelfareMallTaskDialog
import com.dz.business.web.ui.dialog.CoinWinningDialog
import com.dz.business.web.ui.dialog.RewardFlipCardsDialog
import com.dz.business.web.ui.dialog.ShareCodeWXDialog
import com.dz.business.web.ui.dialog.ShowPrivacyDialog
import com.dz.business.web.ui.dialog.SlotMachineResultDialog
import com.dz.business.web.ui.dialog.SlotMachineRetainDialog
import com.dz.business.web.ui.dialog.SlotMachineToastDialog
import com.dz.business.web.ui.dialog.TaskRetainDialog
import com.dz.business.web.ui.dialog.TestJumpDialog
import com.dz.business.web.ui.dialog.WebViewX5TestDialog
import com.dz.business.web.ui.dialog.WelfareContinueDialog
import com.dz.business.web.ui.dialog.WelfareStartDialog
import com.dz.business.web.ui.dialog.WelfareSuccessDialog
import com.dz.business.web.ui.page.ExternalWebActivity
import com.dz.business.web.ui.page.SlotMachineActivity
import com.dz.business.web.ui.page.WebActivity
import com.dz.business.web.ui.page.WelfareActivity
import com.dz.business.web.ui.page.WelfareMallOrderGuideActivity
import com.dz.business.web.ui.page.WelfareMallOrderRecordActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.router.Router

class WebModule : LibModule() {

    override fun onCreate() {
        // Route keys are read from WebMR instead of written as literals, so the keys bound here
        // follow whatever WebMR returns.
        val mr = WebMR.getInstance()
        // Activities and dialogs are bound through the same Router.register call, so the route key
        // alone decides which screen opens; each key here maps to one class.
        Router.register(mr.webViewPage(), WebActivity::class.java)
        Router.register(mr.webViewExternalPage(), ExternalWebActivity::class.java)
        Router.register(mr.welfarePage(), WelfareActivity::class.java)
        Router.register(mr.shareCodeWXDialog(), ShareCodeWXDialog::class.java)
        Router.register(mr.testJumpDialog(), TestJumpDialog::class.java)
        Router.register(mr.flipCardDialog(), RewardFlipCardsDialog::class.java)
        Router.register(mr.showPrivacyDialog(), ShowPrivacyDialog::class.java)
        Router.register(mr.coinWinningDialog(), CoinWinningDialog::class.java)
        Router.register(mr.retainDialog(), TaskRetainDialog::class.java)
        Router.register(mr.webviewX5Test(), WebViewX5TestDialog::class.java) //X5内核测试弹窗
        // The slot machine page and its three dialogs are registered together, as are the welfare
        // start, continue and success dialogs below.
        Router.register(mr.slotMachinePage(), SlotMachineActivity::class.java)
        Router.register(mr.slotMachineToastDialog(), SlotMachineToastDialog::class.java)
        Router.register(mr.slotMachineRetainDialog(), SlotMachineRetainDialog::class.java)
        Router.register(mr.slotMachineResultDialog(), SlotMachineResultDialog::class.java)
        Router.register(mr.welfareMallTaskDialog(), BottomWelfareMallTaskDialog::class.java)
        Router.register(mr.welfareStartDialog(), WelfareStartDialog::class.java)
        Router.register(mr.welfareContinueDialog(), WelfareContinueDialog::class.java)
        Router.register(mr.welfareSuccessDialog(), WelfareSuccessDialog::class.java)
        Router.register(mr.welfareMallOrderRecord(), WelfareMallOrderRecordActivity::class.java)
        Router.register(mr.welfareMallOrderGuide(), WelfareMallOrderGuideActivity::class.java)

        // Callers of WebService get WebMSImpl, which reads x5CoreState (driven by the X5
        // initialization functions and callbacks).
        ServiceRegistry.register(WebService::class.java, WebMSImpl::class.java)
        // A new WelfareTaskInterceptor is created and added on each onCreate call, after the
        // service binding.
        DzNetWorkManager.addInterceptor(WelfareTaskInterceptor())
    }
}
