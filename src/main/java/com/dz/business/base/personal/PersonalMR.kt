/*
 * Declares the personal module's navigation table: each method carries a @Route annotation naming
 * one of the path strings in the companion, and returns the intent type a caller fills in and
 * starts. Callers reach the implementation through the companion's router, which Router builds
 * once from this interface, or through any of the alias accessors, and each of them hands back
 * that same object. Several routes share one intent type, such as the dialog routes that return
 * PersonalDialogIntent, so the path, not the type, tells them apart. Most methods return a
 * nullable intent; login, logoutSuccess, historyHome, permissionDialog, bindPhoneDialog,
 * multipleSpeed and profileHome are declared non-null.
 */
package com.dz.business.base.personal

import com.dz.business.base.personal.intent.AutoRenewIntent
import com.dz.business.base.personal.intent.BindPhoneDialogIntent
import com.dz.business.base.personal.intent.ClearCacheIntent
import com.dz.business.base.personal.intent.CommonConfirmIntent
import com.dz.business.base.personal.intent.HelpFeedbackIntent
import com.dz.business.base.personal.intent.HistoryHomeIntent
import com.dz.business.base.personal.intent.LoginAgreeProtocolNoLogoIntent
import com.dz.business.base.personal.intent.LoginIntent
import com.dz.business.base.personal.intent.LoginMainIntent
import com.dz.business.base.personal.intent.LoginNoLogoByOneKeyIntent
import com.dz.business.base.personal.intent.LoginNoLogoMainIntent
import com.dz.business.base.personal.intent.LoginNoLogoPhoneCodeIntent
import com.dz.business.base.personal.intent.LoginVerifyCodeIntent
import com.dz.business.base.personal.intent.LogoutConfirmIntent
import com.dz.business.base.personal.intent.MessageMenuIntent
import com.dz.business.base.personal.intent.MultipleSpeedIntent
import com.dz.business.base.personal.intent.MyFeedBackIntent
import com.dz.business.base.personal.intent.NoticeIntent
import com.dz.business.base.personal.intent.PersonalDateIntent
import com.dz.business.base.personal.intent.PersonalDialogIntent
import com.dz.business.base.personal.intent.PersonalMessageIntent
import com.dz.business.base.personal.intent.PersonalSexIntent
import com.dz.business.base.personal.intent.ProfileFollowFanIntent
import com.dz.business.base.personal.intent.ProfileHomeIntent
import com.dz.business.base.personal.intent.ReportDialogIntent
import com.dz.business.base.personal.intent.ReportIntent
import com.dz.business.base.personal.intent.ReservationIntent
import com.dz.business.base.personal.intent.ScanQrcodeIntent
import com.dz.business.base.personal.intent.SettingActivityIntent
import com.dz.business.base.personal.intent.ThemeFollowSystemSwitchDialogIntent
import com.dz.business.base.web.intent.ShareCodeDialogIntent
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.annotation.Route
import com.dz.platform.common.router.DialogRouteIntent

/**
 * Its class is passed to Router.createModuleRouter below, which supplies the object that
 * implements these annotated methods.
 */
interface PersonalMR : IModuleRouter {

    companion object {
        /**
         * Built once when the companion is initialized; the alias accessors below return this same
         * instance rather than creating a new router per call.
         */
        val router: PersonalMR =
            Router.getInstance().createModuleRouter(PersonalMR::class.java)

        /**
         * The constant name ends in a lowercase l and is used as written by the personal() route,
         * so renaming it means updating that annotation.
         */
        const val PERSONAl = "personal"
        const val LOGIN_MAIN = "login_main"
        /**
         * The no-logo login paths each bind to their own intent type in loginNoLogoMain,
         * loginNoLogoPhoneCode and loginNoLogoByOneKey, separate from loginMain's LoginMainIntent.
         */
        const val LOGIN_NO_LOGO_MAIN = "login_no_logo_main"
        const val LOGIN_NO_LOGO_PHONE_CODE = "login_no_logo_phone_code"
        const val LOGIN_NO_LOGO_BY_ONE_KEY = "login_no_logo_by_one_key"

        const val ABOUT_US = "about_us"
        const val SETTING = "system_setting"
        /**
         * Unlike most paths here this one is camelCase, as are HISTORY_HOME and MULTIPLE_SPEED;
         * the annotation carries the string exactly as written, so spelling and case both matter.
         */
        const val AUTO_RENEW = "autoRenew"
        const val SETTING_BEIAN = "system_setting_beian"
        /**
         * Bound to logoutNotice, and DELETE_ACCOUNT_SUCCESS to logoutSuccess, so the method names
         * say logout while the paths say delete account.
         */
        const val DELETE_ACCOUNT = "delete_account"
        const val DELETE_ACCOUNT_SUCCESS = "delete_account_success"
        /**
         * Separate from HISTORY_HOME: history() returns a plain nullable RouteIntent, while
         * historyHome() returns a non-null HistoryHomeIntent.
         */
        const val HISTORY = "view_history"
        const val PERSONAL_COLLECTION = "personal_collection"
        const val PERSONAL_FONT = "personal_font"

        /**
         * Bound to goToMyAccount, which returns a plain RouteIntent with no dedicated intent type.
         */
        const val ACCOUNT = "account"         //账户
        const val MESSAGE_SETTING = "message_setting"
        const val MESSAGE_MENU = "message_menu"
        /**
         * The entrance route returns a PersonalDialogIntent, while DEVELOPER below returns a plain
         * RouteIntent.
         */
        const val DEVELOPER_ENTRANCE = "developer_entrance"  //开发人员小入口
        const val DEVELOPER = "developer"  //开发人员
        /**
         * Shares its label with PROFILE_PRIVACY_SETTING, but the two are different paths with
         * separate methods, privacySetting and profilePrivacySetting.
         */
        const val PRIVACY_SETTING = "privacy_setting"       //隐私设置

        /**
         * The only path here whose method, exitAccount, is typed with DialogRouteIntent.
         */
        const val EXIT_ACCOUNT = "exit_account"


        //我的反馈
        const val HELP_FEED_BACK = "help_feed_back"
        const val FEEDBACK = "feed_back"
        /**
         * The path keeps a capital F in "my_Feed_back"; it and MY_FEED_BACK_DETAIL both return
         * MyFeedBackIntent, so only the path separates the list from the detail.
         */
        const val MY_FEED_BACK = "my_Feed_back"
        const val MY_FEED_BACK_DETAIL = "my_feed_back_detail"

        //登录
        const val LOGIN = "login"      ///登录
        /**
         * Bound to loginAgreeProtocolNoLogoDialog, which returns its own
         * LoginAgreeProtocolNoLogoIntent.
         */
        const val LOGIN_AGREE_PROTOCOL_NO_LOGO = "login_agree_protocol_no_logo"  //同意协议
        /**
         * loginWechat returns the same LoginIntent type as LOGIN, but declared nullable, whereas
         * login() is non-null.
         */
        const val LOGIN_WECHAT = "login_wechat"   //登录微信
        const val LOGIN_BIND_UID = "bind_uid"
        const val LOGIN_VERIFY_CODE = "login_verify_code"

        // 活动中心
        const val ACTIVITY_CENTER = "activity_center"

        //客服
        const val ONLINE_SERVICE = "online_service"

        //通用二次确认
        const val COMMON_TIPS = "common_tips"
        /**
         * Has its own CommonConfirmIntent, whereas COMMON_TIPS above returns a
         * PersonalDialogIntent.
         */
        const val COMMON_CONFIRM = "common_confirm"
        const val LOGOUT_CONFIRM = "logout_confirm"
        /**
         * Returns PersonalDialogIntent, the same type as commonTips, permissionDialog and
         * developerEntrance.
         */
        const val TELEPHONE_NUM_DIALOG = "telephone_num_dialog"

        //消息
        const val MY_MESSAGE = "user_message"

        /**
         * Unlike the others this path contains a slash; it is bound to myNotice with NoticeIntent,
         * not to myMessage.
         */
        const val MY_SYSTEM_MESSAGE = "user/systemMessage"

        //个人信息
        const val PERSONAL_DATE = "personal_date"
        const val PERSONAL_SEX = "personal_sex"

        /**
         * A different path from MESSAGE_SETTING: personalMessage returns PersonalMessageIntent,
         * while messageSetting returns AutoRenewIntent.
         */
        const val PERSONAL_MESSAGE_SETTING = "personal_message_setting"
        const val HISTORY_HOME = "historyHomePage"

       // 账号与安全
        const val ACCOUNT_SECURITY = "account_security"
        const val BIND_PHONE_DIALOG = "bind_phone_dialog"

        /**
         * permissionDialog is declared non-null, unlike the other PersonalDialogIntent routes.
         */
        const val PERMISSION_DIALOG = "permission_dialog"

        //kd收益明细
        const val KD_AWARD_RECORDS = "kd_obtain_records"

        //kd消费明细
        const val KD_CONSUME_RECORDS = "kd_consume_records"

        //充值记录
        const val RECHARGE_RECORDS = "recharge_records"

        //分享
        const val SHARE_CODE_EDIT_DIALOG = "share_code_edit"

        // 举报
        const val REPORT = "report"
        /**
         * The dialog form of REPORT: reportDialog returns ReportDialogIntent, while report returns
         * ReportIntent.
         */
        const val DIALOG_REPORT = "dialog_report"

        // 预约
        const val RESERVATION = "my_appointment"

        // 扫码
        const val SCAN_QRCODE = "qrcode_scan"

        // 清理缓存
        const val CLEAR_CACHE = "clear_cache"

        // 多倍速播放页
        const val MULTIPLE_SPEED = "multipleSpeedPage"

        // 主题跟随系统设置弹窗
        const val THEME_FOLLOW_SYSTEM_SWITCH_SETTING = "theme_follow_system_switch"

        // 隐私设置
        const val PROFILE_PRIVACY_SETTING = "profile_privacy_setting"

        /**
         * profileHome returns a non-null ProfileHomeIntent, while the follow/fan route's method
         * returns a nullable ProfileFollowFanIntent.
         */
        const val PROFILE_HOME = "profile_home"
        const val PROFILE_FOLLOW_FAN = "profile_follow_fan"
        /** The same router under the other names its callers use. */
        fun get(): PersonalMR = router
        /**
         * get, getInstance, instance() and the instance property all return router itself, so they
         * can be used interchangeably.
         */
        fun getInstance(): PersonalMR = router
        fun instance(): PersonalMR = router
        /**
         * A property named instance would compile to a JVM getter getInstance(), clashing with the
         * function above; the JvmName renames the getter to instanceRouter for Java callers.
         */
        val instance: PersonalMR
            @JvmName("instanceRouter")
            get() = router
    }

    @Route(PERSONAl)
    fun personal(): RouteIntent?

    @Route(LOGIN)
    fun login(): LoginIntent

    /**
     * Distinct from login(): loginMain returns a nullable LoginMainIntent for the LOGIN_MAIN path.
     */
    @Route(LOGIN_MAIN)
    fun loginMain(): LoginMainIntent?

    @Route(ABOUT_US)
    fun aboutUs(): RouteIntent?

    @Route(SETTING)
    fun setting(): SettingActivityIntent?

    @Route(ACCOUNT)
    fun goToMyAccount(): RouteIntent?

    @Route(SETTING_BEIAN)
    fun settingFilings(): RouteIntent?

    @Route(DELETE_ACCOUNT)
    fun logoutNotice(): RouteIntent?

    @Route(DELETE_ACCOUNT_SUCCESS)
    fun logoutSuccess(): RouteIntent

    @Route(HISTORY)
    fun history(): RouteIntent?

    @Route(HISTORY_HOME)
    fun historyHome(): HistoryHomeIntent

    /**
     * Bound to PERSONAL_COLLECTION even though the method is named settingCollection.
     */
    @Route(PERSONAL_COLLECTION)
    fun settingCollection(): RouteIntent?

    @Route(PERSONAL_FONT)
    fun fontSizeActivity(): RouteIntent?

    @Route(KD_AWARD_RECORDS)
    fun kdRecords(): RouteIntent?

    @Route(RECHARGE_RECORDS)
    fun rechargeRecords(): RouteIntent?

    //退出二次确认弹窗
    @Route(EXIT_ACCOUNT)
    fun exitAccount(): DialogRouteIntent?

    @Route(FEEDBACK)
    fun feedback(): RouteIntent?

    @Route(MY_FEED_BACK)
    fun myFeedback(): MyFeedBackIntent?

    @Route(MY_FEED_BACK_DETAIL)
    fun myFeedbackDetail(): MyFeedBackIntent?

    @Route(PERMISSION_DIALOG)
    fun permissionDialog(): PersonalDialogIntent

    //通用二次确认
    @Route(COMMON_TIPS)
    fun commonTips(): PersonalDialogIntent?

    //通用二次确认
    @Route(COMMON_CONFIRM)
    fun commonConfirm(): CommonConfirmIntent?

    @Route(LOGOUT_CONFIRM)
    fun logoutConfirm(): LogoutConfirmIntent?

    @Route(TELEPHONE_NUM_DIALOG)
    fun telephoneNumDialog(): PersonalDialogIntent?

    //消息
    @Route(MY_MESSAGE)
    fun myMessage(): RouteIntent?

    @Route(HELP_FEED_BACK)
    fun helpFeedback(): HelpFeedbackIntent?

    //客服
    @Route(ONLINE_SERVICE)
    fun onlineService(): WebViewIntent?

    @Route(LOGIN_AGREE_PROTOCOL_NO_LOGO)
    fun loginAgreeProtocolNoLogoDialog(): LoginAgreeProtocolNoLogoIntent?

    @Route(LOGIN_VERIFY_CODE)
    fun loginVerifyCode(): LoginVerifyCodeIntent?

    @Route(LOGIN_NO_LOGO_MAIN)
    fun loginNoLogoMain(): LoginNoLogoMainIntent?

    @Route(LOGIN_NO_LOGO_PHONE_CODE)
    fun loginNoLogoPhoneCode(): LoginNoLogoPhoneCodeIntent?

    @Route(LOGIN_NO_LOGO_BY_ONE_KEY)
    fun loginNoLogoByOneKey(): LoginNoLogoByOneKeyIntent?

    @Route(LOGIN_WECHAT)
    fun loginWechat(): LoginIntent?

    @Route(MY_SYSTEM_MESSAGE)
    fun myNotice(): NoticeIntent?

    // 个人信息页面
    @Route(PERSONAL_DATE)
    fun personalDateMessage(): PersonalDateIntent?

    // 性别修改
    @Route(PERSONAL_SEX)
    fun personalSexMessage(): PersonalSexIntent?

    //消息设置
    @Route(PERSONAL_MESSAGE_SETTING)
    fun personalMessage(): PersonalMessageIntent?

    @Route(AUTO_RENEW)
    fun autoRenew(): AutoRenewIntent?

    @Route(BIND_PHONE_DIALOG)
    fun bindPhoneDialog(): BindPhoneDialogIntent

    /**
     * Returns the same AutoRenewIntent type as autoRenew, but under the MESSAGE_SETTING path.
     */
    @Route(MESSAGE_SETTING)
    fun messageSetting(): AutoRenewIntent?

    @Route(SHARE_CODE_EDIT_DIALOG)
    fun shareCodeEditDialog(): ShareCodeDialogIntent?
    @Route(MESSAGE_MENU)
    fun messageMenu(): MessageMenuIntent?

    @Route(DEVELOPER_ENTRANCE)
    fun developerEntrance(): PersonalDialogIntent?

    @Route(DEVELOPER)
    fun developer(): RouteIntent?


    /**
     * 举报
     */
    @Route(REPORT)
    fun report(): ReportIntent?

    /**
     * 举报弹窗
     */
    @Route(DIALOG_REPORT)
    fun reportDialog(): ReportDialogIntent?

    @Route(RESERVATION)
    fun reservation(): ReservationIntent?

    @Route(SCAN_QRCODE)
    fun scanQrcode(): ScanQrcodeIntent?

    @Route(CLEAR_CACHE)
    fun clearCache(): ClearCacheIntent?

    @Route(MULTIPLE_SPEED)
    fun multipleSpeed(): MultipleSpeedIntent

    /**
     * Returns a ThemeFollowSystemSwitchDialogIntent for the theme-follows-system switch dialog
     * path.
     */
    @Route(THEME_FOLLOW_SYSTEM_SWITCH_SETTING)
    fun themeFollowSystemSwitch(): ThemeFollowSystemSwitchDialogIntent?

    /**
     * 隐私设置页
     */
    @Route(PRIVACY_SETTING)
    fun privacySetting(): RouteIntent?

    @Route(PROFILE_PRIVACY_SETTING)
    fun profilePrivacySetting(): RouteIntent?

    @Route(PROFILE_HOME)
    fun profileHome(): ProfileHomeIntent

    /**
     * 关注粉丝页
     */
    @Route(PROFILE_FOLLOW_FAN)
    fun profileFollowFans(): ProfileFollowFanIntent?
}
