/*
 * Declares the welfare module's route table: each method is bound by its annotation to one of the
 * companion's route names and returns the intent type for that screen or dialog. Callers reach the
 * methods through router, which Router.getInstance().of builds for this interface.
 */
package com.dz.business.base.welfare

import com.dz.business.base.welfare.intent.NewUserPacketIntent
import com.dz.business.base.welfare.intent.NewUserRewardIntent
import com.dz.business.base.welfare.intent.NewerTaskDialogIntent
import com.dz.business.base.welfare.intent.WelfareInviteFriendsIntent
import com.dz.business.base.welfare.intent.WelfareRewardSuccessIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * 功能:福利相关路由
 */
interface WelfareMR : IModuleRouter {

    companion object {

        /**
         * These strings are the keys the annotations below use; changing one changes the route its
         * method is bound to.
         */
        const val WELFARE_PACKET = "welfare_packet"
        const val WELFARE_PACKET_REWARD = "welfare_packet_reward"
        const val WELFARE_REWARD_SUCCESS = "welfare_reward_success"
        const val WELFARE_INVITE_FRIENDS_DIALOG =
            "welfare_invite_friends_dialog"
        const val WELFARE_NEWER_TASK_DIALOG =
            "welfare_newer_task_dialog"

        /**
         * Assigned once when the companion is first loaded, so every access reads the same object.
         */
        val router: WelfareMR = Router.getInstance().of(WelfareMR::class.java) as WelfareMR
    }

    @RouteAnnotation(WELFARE_PACKET)
    fun showPacket(): NewUserPacketIntent

    @RouteAnnotation(WELFARE_PACKET_REWARD)
    fun showRewardPacket(): NewUserRewardIntent

    @RouteAnnotation(WELFARE_REWARD_SUCCESS)
    fun rewardSuccess(): WelfareRewardSuccessIntent

    @RouteAnnotation(WELFARE_INVITE_FRIENDS_DIALOG)
    fun inviteFriendsDialog(): WelfareInviteFriendsIntent

    @RouteAnnotation(WELFARE_NEWER_TASK_DIALOG)
    fun newerTaskDialog(): NewerTaskDialogIntent

}
