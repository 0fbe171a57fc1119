/*
 * Collects callbacks for a mall task dialog: browse, sign-in, claim-reward, order and feedback
 * clicks, plus show and dismiss. Each event has a private nullable block, an onX method that
 * stores it and returns this for chaining, and a doX method that invokes it.
 */
package com.dz.business.base.web.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * 福利 商城页任务弹框
 */
class WelfareMallTaskDialogIntent : DialogRouteIntent() {

    /**
     * Null until onBrowseClick is called, so doBrowseClick does nothing before then; each later
     * registration replaces the earlier block. Every other event below follows the same rule.
     */
    private var onBrowseClick: (() -> Unit)? = null
    fun doBrowseClick() {
        onBrowseClick?.invoke()
    }
    fun onBrowseClick(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onBrowseClick = block
        return this
    }

    private var onSignInClick: (() -> Unit)? = null
    fun doSignInClick() {
        onSignInClick?.invoke()
    }
    fun onSignInClick(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onSignInClick = block
        return this
    }

    private var onClaimRewardClick: (() -> Unit)? = null
    fun doClaimRewardClick() {
        onClaimRewardClick?.invoke()
    }
    fun onClaimRewardClick(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onClaimRewardClick = block
        return this
    }

    /**
     * Show and dismiss use the same slots as the click events, so triggering them without a
     * registered block is a no-op.
     */
    private var onDialogShow: (() -> Unit)? = null
    fun doDialogShow() {
        onDialogShow?.invoke()
    }
    fun onDialogShow(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onDialogShow = block
        return this
    }

    private var onDialogDismiss: (() -> Unit)? = null
    fun doDialogDismiss() {
        onDialogDismiss?.invoke()
    }
    fun onDialogDismiss(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onDialogDismiss = block
        return this
    }

    /**
     * Order and feedback clicks have separate slots; registering one never changes another.
     */
    private var onOrderClick: (() -> Unit)? = null
    fun doOrderClick() {
        onOrderClick?.invoke()
    }
    fun onOrderClick(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onOrderClick = block
        return this
    }

    private var onFeedbackClick: (() -> Unit)? = null
    fun doFeedbackClick() {
        onFeedbackClick?.invoke()
    }
    fun onFeedbackClick(block: (() -> Unit)): WelfareMallTaskDialogIntent {
        this.onFeedbackClick = block
        return this
    }
}
