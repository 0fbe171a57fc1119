/*
 * Maps route keys to typed route intents for web pages, the welfare pages and their many dialogs.
 * Router builds the implementation from this interface, and each method's RouteAnnotation names
 * the key that method opens. One router is created lazily on first use and shared by get(),
 * getInstance() and the instance property.
 */
package com.dz.business.base.web

import com.dz.business.base.web.intent.CoinWinningDialogIntent
import com.dz.business.base.web.intent.FlipCardsDialogIntent
import com.dz.business.base.web.intent.RetainDialogIntent
import com.dz.business.base.web.intent.ShareCodeDialogIntent
import com.dz.business.base.web.intent.ShowPrivacyIntent
import com.dz.business.base.web.intent.SlotMachineIntent
import com.dz.business.base.web.intent.SlotMachineResultIntent
import com.dz.business.base.web.intent.SlotMachineRetainIntent
import com.dz.business.base.web.intent.SlotMachineToastIntent
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.business.base.web.intent.WebViewX5TestIntent
import com.dz.business.base.web.intent.WelfareContinueDialogIntent
import com.dz.business.base.web.intent.WelfareMallOrderGuideIntent
import com.dz.business.base.web.intent.WelfareMallTaskDialogIntent
import com.dz.business.base.web.intent.WelfareStartDialogIntent
import com.dz.business.base.web.intent.WelfareSuccessDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation
import com.dz.platform.common.router.DialogRouteIntent

interface WebMR : IModuleRouter {
    companion object {
        /**
         * These strings are the keys that the route annotations hand to the router. Changing a
         * value changes which route every caller using that key reaches, so keys must stay unique
         * within this module.
         */
        const val WEB = "web"
        const val webX5Test = "web_x5_test"
        const val WEB_EXTERNAL = "outside_web"
        const val SHOW_COIN_WINNING_DIALOG = "show_coin_winning_dialog"
        const val SHOW_PRIVACY_WEB = "show_privacy_web"
        const val WEB_JUMP = "jump"
        const val WELFARE = "welfare"
        const val SLOT_MACHINE = "turning_machine"
        const val SHARE_CODE_WX_DIALOG = "share_code_wx"
        const val TASK_RETAIN_DIALOG = "task_retain_dialog"
        const val WELFARE_SUCCESS_DIALOG = "welfare_success_dialog"
        const val WELFARE_START_DIALOG = "welfare_start_dialog"
        const val WELFARE_CONTINUE_DIALOG = "welfare_continue_dialog"
        const val WEB_FLIP_CARD_DIALOG = "web_flip_card_dialog"
        const val SLOT_MACHINE_RESULT = "slot_machine_result"
        const val SLOT_MACHINE_RETAIN = "slot_machine_retain"
        const val SLOT_MACHINE_TOAST = "slot_machine_toast"
        const val WELFARE_MALL_TASK_DIALOG = "welfare_mall_task_dialog"
        const val WELFARE_MALL_ORDER_GUIDE = "welfare_mall_order_guide"
        /**
         * The constant's name says record but its value says list; routes are matched by the
         * value.
         */
        const val WELFARE_MALL_ORDER_RECORD = "welfare_mall_order_list"

        /**
         * Without the rename, the property getter would compile to getInstance(), the same JVM
         * signature as the getInstance() function below, and the class would not compile.
         */
        @get:JvmName("instanceRouter")
        val instance: WebMR by lazy {
            Router.getInstance().createModuleRouter(WebMR::class.java)
        }

        fun get(): WebMR {
            return instance
        }
        /** The same router under the other names its callers use. */
        fun getInstance(): WebMR = instance
    }

    /**
     * The web, external web and welfare routes all return WebViewIntent; only the key differs
     * between them.
     */
    @RouteAnnotation(WEB)
    fun webViewPage(): WebViewIntent

    @RouteAnnotation(webX5Test)
    fun webviewX5Test(): WebViewX5TestIntent

    @RouteAnnotation(WEB_EXTERNAL)
    fun webViewExternalPage(): WebViewIntent

    /**
     * 幸运币弹窗
     */
    @RouteAnnotation(SHOW_COIN_WINNING_DIALOG)
    fun coinWinningDialog(): CoinWinningDialogIntent

    /**
     * Under the "jump" key this route returns a plain DialogRouteIntent, with no typed parameters
     * of its own.
     */
    @RouteAnnotation(WEB_JUMP)
    fun testJumpDialog(): DialogRouteIntent

    /**
     * 显示隐私协议弹窗
     */
    @RouteAnnotation(SHOW_PRIVACY_WEB)
    fun showPrivacyDialog(): ShowPrivacyIntent

    /**
     * 福利页
     */
    @RouteAnnotation(WELFARE)
    fun welfarePage(): WebViewIntent

    /**
     * 转盘页面
     */
    @RouteAnnotation(SLOT_MACHINE)
    fun slotMachinePage(): SlotMachineIntent

    /**
     * 微信分享弹窗
     */
    @RouteAnnotation(SHARE_CODE_WX_DIALOG)
    fun shareCodeWXDialog(): ShareCodeDialogIntent

    /**
     * 挽留弹窗
     */
    @RouteAnnotation(TASK_RETAIN_DIALOG)
    fun retainDialog(): RetainDialogIntent

    /**
     * 福利任务成功弹窗
     */
    @RouteAnnotation(WELFARE_SUCCESS_DIALOG)
    fun welfareSuccessDialog(): WelfareSuccessDialogIntent

    /**
     * 福利开始弹窗
     */
    @RouteAnnotation(WELFARE_START_DIALOG)
    fun welfareStartDialog(): WelfareStartDialogIntent

    /**
     * 继续福利弹窗
     */
    @RouteAnnotation(WELFARE_CONTINUE_DIALOG)
    fun welfareContinueDialog(): WelfareContinueDialogIntent

    /**
     * 翻牌弹窗
     */
    @RouteAnnotation(WEB_FLIP_CARD_DIALOG)
    fun flipCardDialog(): FlipCardsDialogIntent

    /**
     * 转盘结果弹窗
     */
    @RouteAnnotation(SLOT_MACHINE_RESULT)
    fun slotMachineResultDialog(): SlotMachineResultIntent

    /**
     * 转盘挽留弹窗
     */
    @RouteAnnotation(SLOT_MACHINE_RETAIN)
    fun slotMachineRetainDialog(): SlotMachineRetainIntent

    /**
     * 转盘吐司弹窗
     */
    @RouteAnnotation(SLOT_MACHINE_TOAST)
    fun slotMachineToastDialog(): SlotMachineToastIntent

    /**
     * 福利商城任务弹窗
     */
    @RouteAnnotation(WELFARE_MALL_TASK_DIALOG)
    fun welfareMallTaskDialog(): WelfareMallTaskDialogIntent

    /**
     * 福利商城订单引导页
     */
    @RouteAnnotation(WELFARE_MALL_ORDER_GUIDE)
    fun welfareMallOrderGuide(): WelfareMallOrderGuideIntent

    /**
     * 福利商城订单记录
     */
    @RouteAnnotation(WELFARE_MALL_ORDER_RECORD)
    fun welfareMallOrderRecord(): RouteIntent
}
