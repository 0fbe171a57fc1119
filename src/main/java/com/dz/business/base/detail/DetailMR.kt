/*
 * Routes into the detail module. Each method carries a RouteAnnotation whose key is one of the
 * companion's string constants, and Router.createModuleRouter supplies the implementation, so
 * calling a method returns the intent object tied to that route. Most methods return a nullable
 * intent, while videoList and iaaUnlockRetain are declared non-null. Several intent types serve
 * more than one route. DoubleSpeedIntent backs the portrait and landscape speed dialogs, and
 * DramaListIntent backs both drama lists. RewardVideoOneMoreIntent backs the old and new one-more
 * dialogs, and AdLookAgainIntent backs both the look-again and the feedback dialogs.
 */
package com.dz.business.base.detail

import com.dz.business.base.detail.intent.AdLookAgainIntent
import com.dz.business.base.detail.intent.AdUnlockedIntent
import com.dz.business.base.detail.intent.ChapterUnlockIntent
import com.dz.business.base.detail.intent.DoubleSpeedIntent
import com.dz.business.base.detail.intent.DramaListIntent
import com.dz.business.base.detail.intent.FontGuideIntent
import com.dz.business.base.detail.intent.GuideNewIntent
import com.dz.business.base.detail.intent.IaaUnlockRetainIntent
import com.dz.business.base.detail.intent.IaaVipRetention
import com.dz.business.base.detail.intent.LandGuideIntent
import com.dz.business.base.detail.intent.OverlayPermissionDialogIntent
import com.dz.business.base.detail.intent.ResolutionIntent
import com.dz.business.base.detail.intent.RewardVideoOneMoreIntent
import com.dz.business.base.detail.intent.SendVIPIntent
import com.dz.business.base.detail.intent.VideoListIntent
import com.dz.business.base.detail.intent.VideoMenuIntent
import com.dz.business.base.detail.intent.VideoScoreIntent
import com.dz.business.base.detail.intent.VideoStreamingListActivityIntent
import com.dz.business.base.intent.AlertDialogIntent
import com.dz.business.base.operation.intent.ExitRcmdIntent
import com.dz.business.base.operation.intent.ExitWelfareIntent
import com.dz.business.base.video.intent.IntroIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

/**
 * DES: detail模块协议对外
 */
interface DetailMR: IModuleRouter {

    /**
     * Returns the same VideoListIntent type as videoList but nullable. The two methods differ only
     * in their route key.
     */
    @RouteAnnotation(PLAYER_DETAIL_TEEN)
    fun videoListTeen(): VideoListIntent?

    /**
     * 视频详情Activity
     */
    @RouteAnnotation(VIDEO_LIST_ACTIVITY)
    fun videoList(): VideoListIntent

    /**
     * 视频流剧场详情列表Activity
     */
    @RouteAnnotation(VIDEO_STREAMING_DETAIL_LIST_ACTIVITY)
    fun videoStreamingDetailListActivity(): VideoStreamingListActivityIntent?

    /**
     * 视频详情Activity-剧介绍弹窗
     */
    @RouteAnnotation(VIDEO_INTRO)
    fun videoIntro(): IntroIntent?

    /**
     * 展示操作入口对话框
     */
    @RouteAnnotation(SHOW_MENU_DIALOG)
    fun showMenuDialogComp(): VideoMenuIntent?

    /**
     * 展示打分的对话框
     */
    @RouteAnnotation(SCORE_DIALOG)
    fun showVideoScoreDialog(): VideoScoreIntent?

    @RouteAnnotation(AD_LOOK_GAIN_DIALOG)
    fun adLookAgainDialog(): AdLookAgainIntent?

    @RouteAnnotation(AD_UNLOCKED_DIALOG)
    fun videoUnlockedDialog(): AdUnlockedIntent?

    @RouteAnnotation(IAA_VIP_UNLOCK)
    fun iaaUnlockRetain(): IaaUnlockRetainIntent

    /**
     * The route depends on the constant's string value, not its name. For example, IAA_VIP_UNLOCK,
     * used by iaaUnlockRetain above, resolves to iaa_play_unlock, while this method uses
     * iaa_vip_retention.
     */
    @RouteAnnotation(IAA_VIP_RETENTION)
    fun iaaVipRetention(): IaaVipRetention?

    @RouteAnnotation(REWARD_ONE_MORE)
    fun rewardOneMoreDialog(): RewardVideoOneMoreIntent?

    @RouteAnnotation(REWARD_ONE_MORE_NEW)
    fun newRewardOneMoreDialog(): RewardVideoOneMoreIntent?

    /**
     * 发送反馈弹窗
     */
    @RouteAnnotation(SEND_FEEDBACK)
    fun bottomDialog(): AdLookAgainIntent?

    /**
     * 解锁弹框
     */
    @RouteAnnotation(UNLOCKED_DIALOG)
    fun chapterUnlockDialog(): ChapterUnlockIntent?

    /**
     * 3倍速数值选择Dialog
     */
    @RouteAnnotation(DOUBLE_SPEED_DIALOG)
    fun doubleSpeedDialogComp():DoubleSpeedIntent?


    /**
     * 横屏模式: 3倍速数值选择Dialog
     */
    @RouteAnnotation(LAND_DOUBLE_SPEED_DIALOG)
    fun landDoubleSpeedDialogComp():DoubleSpeedIntent?

    /**
     * 赠送会员弹窗
     */
    @RouteAnnotation(SEND_VIP)
    fun sendVIPComp(): SendVIPIntent?


    /**
     * 详情页引导
     */
    @RouteAnnotation(DETAIL_GUIDE)
    fun detailGuideComp(): GuideNewIntent?

    /**
     * Desc: 字体切换选择天弹窗
     */
    @RouteAnnotation(FONT_GUIDE)
    fun fontGuideComp(): FontGuideIntent?

    /**
     * DES:横屏清晰度选择面板
     */
    @RouteAnnotation(LAND_RESOLUTION_DIALOG)
    fun landResolutionDialog(): ResolutionIntent?

    @RouteAnnotation(LAND_GUIDE_DIALOG)
    fun landGuideDialog(): LandGuideIntent?

    /**
     * DES:横屏剧集选择面板
     */
    @RouteAnnotation(SELECTIONS_LAND_SCAPE_DIALOG)
    fun selectionsLandScape(): DramaListIntent?

    /**
     * DES:剧集选择弹窗
     */
    @RouteAnnotation(DRAMA_LIST_DIALOG)
    fun dramaListDialog(): DramaListIntent?

    @RouteAnnotation(COMMON_DIALOG)
    fun commonDialogComp(): AlertDialogIntent?

    @RouteAnnotation(EXIT_WELFARE_DIALOG)
    fun exitWelfareDialog(): ExitWelfareIntent?

    @RouteAnnotation(EXIT_RCMD_DIALOG)
    fun exitRcmdDialog(): ExitRcmdIntent?

    @RouteAnnotation(OVERLAY_PERMISSION_DIALOG)
    fun overlayPermissionDialog(): OverlayPermissionDialogIntent?

    companion object {

        // Built once when the companion initialises, so get(), instance() and getInstance() all
        // return this same object. The as cast throws if createModuleRouter returns something that
        // does not implement DetailMR.
        private val instance: DetailMR =
            Router.getInstance().createModuleRouter(DetailMR::class.java) as DetailMR

        // get() and instance() are aliases for the cached router, and getInstance() at the end of
        // the companion delegates to get().
        fun get(): DetailMR = instance
        fun instance(): DetailMR = instance

         // These constants are the route keys, and each annotation above refers to one by name.
         // Changing a string value changes which route the annotated method resolves, even if the
         // constant's name stays the same.
         const val PLAYER_DETAIL_TEEN = "player_detail_teen"
        /**
         * 视频详情Activity
         */
         const val VIDEO_LIST_ACTIVITY = "video_List_activity"

        // Undocumented key used by videoStreamingDetailListActivity.
        const val VIDEO_STREAMING_DETAIL_LIST_ACTIVITY = "video_streaming_detail_list_activity"

        /**
         * 视频详情Activity-剧介绍弹窗
         */
         const val VIDEO_INTRO = "video_intro"

        /**
         * 展示操作入口对话框
         */
         const val SHOW_MENU_DIALOG = "show_menu_dialog"

        /**
         * 展示打分的对话框
         */
         const val SCORE_DIALOG = "video_score_dialog"

        /**
         * 广告看了免费卡弹框
         */
         const val AD_LOOK_GAIN_DIALOG = "ad_look_gain_dialog"

        /**
         * 解锁成功
         */
         const val AD_UNLOCKED_DIALOG = "ad_unlocked_dialog"

        /**
         * 解锁留存-挽留短剧会员
         */
         const val IAA_VIP_UNLOCK = "iaa_play_unlock"


        /**
         * 解锁留存-保留会员
         */
         const val IAA_VIP_RETENTION = "iaa_vip_retention"

        /**
         * 多一集
         */
         const val REWARD_ONE_MORE = "reward_video_one_more"

        /**
         * 多一集-新UI
         */
         const val REWARD_ONE_MORE_NEW = "reward_video_one_more_new"



        /**
         * 发送反馈弹窗
         */
         const val SEND_FEEDBACK = "send_feedback"


        /**
         * 解锁弹框
         */
         const val UNLOCKED_DIALOG = "unlocked_dialog"


        /**
         * 3倍速数值选择Dialog
         */
         const val DOUBLE_SPEED_DIALOG = "double_speed_dialog"
        /**
         * 横屏下: 3倍速数值选择Dialog
         */
         const val LAND_DOUBLE_SPEED_DIALOG = "land_double_speed_dialog"

        /**
         * 赠送会员弹窗
         */
         const val SEND_VIP = "send_vip"


        /**
         * 详情页引导
         */
         const val DETAIL_GUIDE = "detail_guide"


        /**
         * 字体切换选择天弹窗
         */
         const val FONT_GUIDE = "font_guide"

        /**
         * 横屏下: 清晰度选择
         */
         const val LAND_RESOLUTION_DIALOG = "land_resolution_dialog"

        // Undocumented key used by landGuideDialog.
        const val LAND_GUIDE_DIALOG = "land_guide_dialog"

        /**
         * 横屏: 剧集选择
         */
         const val SELECTIONS_LAND_SCAPE_DIALOG = "selections_land_scape_dialog"


        /**
         * 剧集选择弹窗
         */
         const val DRAMA_LIST_DIALOG = "drama_list_dialog"

        /**
         * 通用提示弹窗
         */
        const val COMMON_DIALOG = "common_dialog"

        /**
         * 退出福利弹窗
         */
         const val EXIT_WELFARE_DIALOG = "exit_welfare_dialog"

        /**
         * 退出福利推荐弹层
         */
         const val EXIT_RCMD_DIALOG = "exit_rcmd_dialog"

        /**
         * 悬浮窗权限弹窗
         */
         const val OVERLAY_PERMISSION_DIALOG = "overlay_permission_dialog"

        /**
         * 翻卡弹窗
         */
         const val REWARD_FLIP_CARDS_DIALOG = "reward_flip_cards_dialog"
        /** The same router under the other names its callers use. */
        fun getInstance(): DetailMR = get()
    }
}
