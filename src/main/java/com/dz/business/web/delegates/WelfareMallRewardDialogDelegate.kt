/*
 * Shows the welfare start, continue and success dialogs through the WebMR router and reports their
 * show and close events to WelfareMallV2VM. Each dialog component is captured in onDialogCreated
 * so it can be dismissed later. For the continue and success dialogs, that component also supplies
 * the close way recorded on dismissal. The host registers callbacks with the setters; they fire
 * from the dialog listeners and are all cleared in onDestroy.
 */
package com.dz.business.web.delegates

import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.web.WebMR
import com.dz.business.web.ui.dialog.WelfareContinueDialog
import com.dz.business.web.ui.dialog.WelfareStartDialog
import com.dz.business.web.ui.dialog.WelfareSuccessDialog
import com.dz.business.web.vm.WelfareMallV2VM
import com.dz.platform.common.router.onDialogCreated

class WelfareMallRewardDialogDelegate(
    private val viewModel: WelfareMallV2VM
) : BaseDelegate() {

    /**
     * Set only through onDialogCreated; they stay null if the created component is not of the
     * expected type.
     */
    private var startDialog: WelfareStartDialog? = null
    private var continueDialog: WelfareContinueDialog? = null
    private var successDialog: WelfareSuccessDialog? = null

    /**
     * Host callbacks; each setter replaces the previous one, and null turns the hook off.
     */
    private var onContinueStart: (() -> Unit)? = null
    private var onContinueDismiss: (() -> Unit)? = null
    private var onStartDismissed: ((Int) -> Unit)? = null
    private var onSuccessClose: (() -> Unit)? = null

    fun setOnContinueStart(callback: (() -> Unit)?) {
        onContinueStart = callback
    }

    fun setOnContinueDismiss(callback: (() -> Unit)?) {
        onContinueDismiss = callback
    }

    fun setOnStartDismissed(callback: ((Int) -> Unit)?) {
        onStartDismissed = callback
    }

    fun setOnSuccessClose(callback: (() -> Unit)?) {
        onSuccessClose = callback
    }

    /**
     * The same duration is handed back to onStartDismissed when the dialog closes.
     */
    fun showStartDialog(durationMillis: Int) {
        WebMR.getInstance()
            .welfareStartDialog()
            .setTaskDuration(durationMillis)
            .onDialogShow {
                viewModel.trackShowEvent("PopBox")
            }
            .onDialogDismiss {
                onStartDismissed?.invoke(durationMillis)
            }.onDialogCreated { component ->
                startDialog = component as? WelfareStartDialog
            }.start()
    }

    fun showContinueDialog(durationMillis: Int, coins: Int) {
        // Runs before the dialog is started, not from its show listener.
        onContinueStart?.invoke()
        WebMR.getInstance()
            .welfareContinueDialog()
            .setTaskDuration(durationMillis)
            .setTaskCoins(coins)
            .onDialogShow {
                viewModel.trackShowEvent("PopFail")
            }
            .onDialogDismiss {
                onContinueDismiss?.invoke()
                // Any null along the chain falls back to "ClickClose".
                val closeWay = continueDialog?.mViewModel?.getRouteIntent()?.closeWay
                    ?: "ClickClose"
                viewModel.trackCloseEvent("PopFail", closeWay)
            }.onDialogCreated { component ->
                continueDialog = component as? WelfareContinueDialog
            }.start()
    }

    fun showSuccessDialog(rewardGold: Int, durationMillis: Int, allDone: Boolean) {
        WebMR.getInstance()
            .welfareSuccessDialog()
            .setRewardGold(rewardGold)
            .setTaskDuration(durationMillis)
            .setAllDone(allDone)
            .onDialogShow {
                viewModel.trackShowEvent("PopSuc")
            }.onDialogDismiss {
                // A missing close way counts as AutoClose.
                val closeWay = successDialog?.mViewModel?.getRouteIntent()?.closeWay
                    ?: AUTO_CLOSE_WAY
                viewModel.trackCloseEvent("PopSuc", closeWay)
                // For example, a null close way is tracked as AutoClose, but onSuccessClose is not
                // called.
                if (closeWay != AUTO_CLOSE_WAY) {
                    onSuccessClose?.invoke()
                }
            }.onDialogCreated { component ->
                successDialog = component as? WelfareSuccessDialog
            }.start()
    }

    override fun onCreate() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    /**
     * Open dialogs are dismissed first, then all dialog references and callbacks are set to null.
     */
    override fun onDestroy() {
        startDialog?.dismiss()
        continueDialog?.dismiss()
        successDialog?.dismiss()
        startDialog = null
        continueDialog = null
        successDialog = null
        onContinueStart = null
        onContinueDismiss = null
        onStartDismissed = null
        onSuccessClose = null
    }

    override fun release() {
        // no-op
    }

    fun dismissSuccessDialog() {
        successDialog?.dismiss()
    }

    /**
     * Read access to the registered callbacks, so other code can invoke them directly.
     */
    fun getOnContinueDismiss(): (() -> Unit)? = onContinueDismiss

    fun getOnStartDismissed(): ((Int) -> Unit)? = onStartDismissed

    fun getOnSuccessClose(): (() -> Unit)? = onSuccessClose

    companion object {
        private const val AUTO_CLOSE_WAY = "AutoClose"
    }
}
