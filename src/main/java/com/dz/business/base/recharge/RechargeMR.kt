/*
 * Declares the route keys and typed entry points used to open the recharge, payment and
 * recharge-dialog screens. The shared router instance is obtained from Router. Each route method
 * is tagged with one of the companion's key strings. Callers invoke a method on that router and
 * get back an intent object typed for that screen. A key can be renamed in code, but its string
 * value is the key the router resolves, so changing a value changes which route is reached.
 */
package com.dz.business.base.recharge

import com.dz.business.base.recharge.intent.PayIntent
import com.dz.business.base.recharge.intent.PaymentDialogIntent
import com.dz.business.base.recharge.intent.PriceReductionDialogIntent
import com.dz.business.base.recharge.intent.RechargeInstallClientIntent
import com.dz.business.base.recharge.intent.RechargeIntent
import com.dz.business.base.recharge.intent.RechargePacketIntent
import com.dz.business.base.recharge.intent.RechargePacketRewardIntent
import com.dz.business.base.recharge.intent.RechargeVipDialogIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * 模块间组件化路由配置，统一维护。
 */
interface RechargeMR : IModuleRouter {
    /**
     * The router is built once, when the companion initializes, and both router and get() return
     * that same instance. The cast throws ClassCastException if Router returns another type.
     */
    companion object {
        //获取路由实例对象
        val router: RechargeMR =
            Router.getInstance().createModuleRouter(RechargeMR::class.java) as RechargeMR


        /**
         * 充值活动
         */
        const val RECHARGE = "recharge"

        /**
         * 支付中页面
         */
        const val PAY_DIALOG = "payment_dialog"

        /**
         * 支付中活动
         */
        const val PAY = "pay"

        /**
         * 充值红包dialog
         */
        const val RECHARGE_PACKET_DIALOG = "recharge_packet_dialog"

        /**
         * 引导开启vip dialog
         */
        const val RECHARGE_VIP_DIALOG = "recharge_vip_dialog"

        /**
         * 红包奖励领取dialog
         */
        const val RECHARGE_PACKET_PACKET_DIALOG = "recharge_packet_reward_dialog"

        /**
         * 充值降价dialog
         */
        const val PRICE_REDUCTION_DIALOG = "price_reduction_dialog"

        /**
         * 引导去安装客户端的弹窗
         */
        const val RECHARGE_INSTALL_CLIENT_DIALOG = "recharge_install_client_dialog"

        /** The same router under the other names its callers use. */
        fun get(): RechargeMR = router
    }


    /**
     * The annotation argument must be a compile-time constant, which is why every key above is a
     * const val.
     */
    @RouteAnnotation(RECHARGE)
    fun recharge(): RechargeIntent

    @RouteAnnotation(PAY_DIALOG)
    fun paymentDialog(): PaymentDialogIntent

    @RouteAnnotation(PAY)
    fun pay(): PayIntent

    @RouteAnnotation(RECHARGE_PACKET_DIALOG)
    fun packetDialog(): RechargePacketIntent

    @RouteAnnotation(RECHARGE_VIP_DIALOG)
    fun rechargeVipDialog(): RechargeVipDialogIntent

    /**
     * The value "recharge_packet_reward_dialog" is what routing uses, whatever the constant's name
     * says.
     */
    @RouteAnnotation(RECHARGE_PACKET_PACKET_DIALOG)
    fun packetRewardDialog(): RechargePacketRewardIntent

    @RouteAnnotation(PRICE_REDUCTION_DIALOG)
    fun priceReductionDialog(): PriceReductionDialogIntent

    @RouteAnnotation(RECHARGE_INSTALL_CLIENT_DIALOG)
    fun guideInstallClient(): RechargeInstallClientIntent
}
