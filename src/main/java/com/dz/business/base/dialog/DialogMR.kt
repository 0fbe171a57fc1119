/*
 * Maps dialog route names to typed intent builders for the dialog module. Each method carries a
 * RouteAnnotation holding one of the companion's string constants, and
 * Router.instance.createModuleRouter builds the implementation from this interface once, when the
 * companion is first loaded. Callers take the router from getRouter() or get() and call a method
 * to obtain the intent for that dialog. The push guide and push open tip routes return the base
 * DialogRouteIntent, while every other route returns its own intent type.
 */
package com.dz.business.base.dialog

import com.dz.business.base.dialog.intent.AppStoreDialogIntent
import com.dz.business.base.dialog.intent.AssistDuplicateDialogIntent
import com.dz.business.base.dialog.intent.AssistFailDialogIntent
import com.dz.business.base.dialog.intent.AssistSuccessDialogIntent
import com.dz.business.base.dialog.intent.NotificationPayStyleDialogIntent
import com.dz.business.base.dialog.intent.NotificationStyleDialogIntent
import com.dz.business.base.dialog.intent.PushRewardDialogIntent
import com.dz.business.base.dialog.intent.RedPacketDrainageDialogIntent
import com.dz.business.base.dialog.intent.WidgetDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation
import com.dz.platform.common.router.DialogRouteIntent

interface DialogMR : IModuleRouter {

    companion object {
        /**
         * These constants are the keys used in the RouteAnnotation entries below, so editing a
         * value changes which route name its method is bound to.
         */
        const val DIALOG_PUSH_GUIDE = "dialog_push_guide"
        /**
         * The vendor-specific permission guide routes are kept as separate strings, each bound to
         * its own method below, rather than being one route with a vendor argument.
         */
        const val DIALOG_PUSH_GUIDE_XIAOMI = "dialog_push_guide_xiaomi" //小米
        const val DIALOG_PUSH_GUIDE_HUAWEI = "dialog_push_guide_huawei"  //华为
        const val DIALOG_PUSH_GUIDE_OPPO = "dialog_push_guide_oppo"  //OPPO
        const val DIALOG_PUSH_GUIDE_HONOR = "dialog_push_guide_honor"  //荣耀
        const val DIALOG_PUSH_GUIDE_VIVO = "dialog_push_guide_vivo"  //vivo
        const val DIALOG_PUSH_OPEN_TIP = "dialog_push_open_tip"

        const val DIALOG_APPSTORE_COMMENT = "dialog_appstore_comment"
        /**
         * The route value is spelled redpacket with no underscore, unlike the constant name; the
         * router only ever sees the string value.
         */
        const val DIALOG_RED_PACKET_DRAINAGE = "dialog_redpacket_drainage"
        const val DIALOG_PUSH_REWARD = "dialog_push_reward"
        const val DIALOG_ASSIST_SUCCESS = "dialog_assist_success"
        const val DIALOG_ASSIST_DUPLICATE = "dialog_assist_duplicate"
        const val DIALOG_ASSIST_FAIL = "dialog_assist_fail"
        const val DIALOG_NOTIFICATION_STYLE_TIP = "dialog_notification_style_tip"
        const val DIALOG_PAY_NOTIFICATION_STYLE_TIP = "dialog_pay_notification_style_tip"
        const val DIALOG_WIDGET = "dialog_widget"

        /**
         * Created once when the companion initialises, and both accessors return this same
         * instance instead of creating a new router on each call.
         */
        private val router = Router.instance.createModuleRouter(DialogMR::class.java)

        fun getRouter() = router
        /** The same router under the other names its callers use. */
        fun get(): DialogMR = getRouter()
    }

    /**
     * 引导开启消息通知弹窗
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE)
    fun pushGuideDialog(): DialogRouteIntent

    /**
     * 华为权限引导
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE_HUAWEI)
    fun pushGuideDialogHuawei(): DialogRouteIntent

    /**
     * oppo权限引导
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE_OPPO)
    fun pushGuideDialogOPPO(): DialogRouteIntent

    /**
     * 荣耀权限引导
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE_HONOR)
    fun pushGuideDialogHonor(): DialogRouteIntent

    /**
     * vivo权限引导
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE_VIVO)
    fun pushGuideDialogVIVO(): DialogRouteIntent

    /**
     * 小米权限引导
     */
    @RouteAnnotation(DIALOG_PUSH_GUIDE_XIAOMI)
    fun pushGuideDialogXiaoMi(): DialogRouteIntent

    /**
     * Returns the base DialogRouteIntent rather than a dedicated intent type, like the guide
     * routes above it.
     */
    @RouteAnnotation(DIALOG_PUSH_OPEN_TIP)
    fun pushOpenTipDialog(): DialogRouteIntent

    @RouteAnnotation(DIALOG_APPSTORE_COMMENT)
    fun showAppstoreCommentDialog(): AppStoreDialogIntent

    @RouteAnnotation(DIALOG_RED_PACKET_DRAINAGE)
    fun redPacketDrainageDialog(): RedPacketDrainageDialogIntent

    @RouteAnnotation(DIALOG_PUSH_REWARD)
    fun pushRewardDialog(): PushRewardDialogIntent

    @RouteAnnotation(DIALOG_ASSIST_SUCCESS)
    fun assistSuccessDialog(): AssistSuccessDialogIntent

    @RouteAnnotation(DIALOG_ASSIST_DUPLICATE)
    fun assistDuplicateDialog(): AssistDuplicateDialogIntent

    @RouteAnnotation(DIALOG_ASSIST_FAIL)
    fun assistFailDialog(): AssistFailDialogIntent

    @RouteAnnotation(DIALOG_NOTIFICATION_STYLE_TIP)
    fun notificationStyleTipDialog(): NotificationStyleDialogIntent

    /**
     * The pay variant uses NotificationPayStyleDialogIntent, which is a different intent type from
     * the one used by the plain notification style tip above.
     */
    @RouteAnnotation(DIALOG_PAY_NOTIFICATION_STYLE_TIP)
    fun payNotificationStyleTipDialog(): NotificationPayStyleDialogIntent

    @RouteAnnotation(DIALOG_WIDGET)
    fun widgetDialog(): WidgetDialogIntent
}
