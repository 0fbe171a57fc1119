package com.dz.business.personal

import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.personal.ui.dialog.BindPhoneDialogComp
import com.dz.business.personal.ui.dialog.CommonConfirmDialogComp
import com.dz.business.personal.ui.dialog.ExitAccountDialogComp
import com.dz.business.personal.ui.dialog.LoginAgreeProtocolNoLogoDialogComp
import com.dz.business.personal.ui.dialog.PermissionGuideDialogComp
import com.dz.business.personal.ui.dialog.ReportDialogComp
import com.dz.business.personal.ui.dialog.ShareCodeEditDialog
import com.dz.business.personal.ui.dialog.TelephoneNumDialogComp
import com.dz.business.personal.ui.page.AboutUsActivity
import com.dz.business.personal.ui.page.AutoRenewActivity
import com.dz.business.personal.ui.page.FavouriteActivity
import com.dz.business.personal.ui.page.FilingsActivity
import com.dz.business.personal.ui.page.FontActivity
import com.dz.business.personal.ui.page.HistoryHomeActivity
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.business.personal.ui.page.LoginNoLogoByOneKeyActivity
import com.dz.business.personal.ui.page.LoginNoLogoMainActivity
import com.dz.business.personal.ui.page.LoginNoLogoPhoneCodeActivity
import com.dz.business.personal.ui.page.LogoutNoticeActivity
import com.dz.business.personal.ui.page.LogoutSuccessActivity
import com.dz.business.personal.ui.page.MessageSettingActivity
import com.dz.business.personal.ui.page.MultipleSpeedActivity
import com.dz.business.personal.ui.page.MyAccountActivity
import com.dz.business.personal.ui.page.PrivacySettingActivity
import com.dz.business.personal.ui.page.SettingActivity
import com.dz.business.personal.ui.page.message.MyMessageActivity
import com.dz.business.personal.ui.page.message.MyNoticeActivity
import com.dz.business.personal.ui.page.profile.ProfileHomeActivity
import com.dz.business.personal.ui.page.qrcode.ScanQrcodeActivity
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.router.RouteEntry
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.base.service.ServiceRegistry

/** The personal module: binds its service and its routes to its pages. */
class PersonalModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.registerService(PersonalModuleService::class.java, PersonalMSImpl::class.java)
        Router.register(PersonalMR.get().multipleSpeed(), MultipleSpeedActivity::class.java)
        Router.register(PersonalMR.get().goToMyAccount(), MyAccountActivity::class.java)
        Router.register(PersonalMR.get().messageSetting(), MessageSettingActivity::class.java)
        PersonalMR.get().myMessage()?.let { Router.register(it, MyMessageActivity::class.java) }
        PersonalMR.get().myNotice()?.let { Router.register(it, MyNoticeActivity::class.java) }
        Router.register(PersonalMR.get().login(), LoginEntranceActivity::class.java)
        PersonalMR.get().loginNoLogoMain()?.let { Router.register(it, LoginNoLogoMainActivity::class.java) }
        PersonalMR.get().loginNoLogoPhoneCode()?.let { Router.register(it, LoginNoLogoPhoneCodeActivity::class.java) }
        PersonalMR.get().loginNoLogoByOneKey()?.let { Router.register(it, LoginNoLogoByOneKeyActivity::class.java) }
        PersonalMR.get().loginAgreeProtocolNoLogoDialog()?.let { Router.register(it, LoginAgreeProtocolNoLogoDialogComp::class.java) }
        Router.register(PersonalMR.get().historyHome(), HistoryHomeActivity::class.java)
        // 观看历史 is the history home page, opened with its own intent.
        PersonalMR.get().history()?.let { Router.getInstance().routes[it.action] = RouteEntry.create { PersonalMR.get().historyHome().start() } }
        Router.register(PersonalMR.get().bindPhoneDialog(), BindPhoneDialogComp::class.java)
        PersonalMR.get().commonConfirm()?.let { Router.register(it, CommonConfirmDialogComp::class.java) }
        PersonalMR.get().shareCodeEditDialog()?.let { Router.register(it, ShareCodeEditDialog::class.java) }
        PersonalMR.get().scanQrcode()?.let { Router.register(it, ScanQrcodeActivity::class.java) }
        Router.register(PersonalMR.get().profileHome(), ProfileHomeActivity::class.java)
        Router.register(RouteIntent.newIntent("personal/favourite"), FavouriteActivity::class.java)
        PersonalMR.get().setting()?.let { Router.register(it, SettingActivity::class.java) }
        PersonalMR.get().aboutUs()?.let { Router.register(it, AboutUsActivity::class.java) }
        PersonalMR.get().settingFilings()?.let { Router.register(it, FilingsActivity::class.java) }
        PersonalMR.get().autoRenew()?.let { Router.register(it, AutoRenewActivity::class.java) }
        PersonalMR.get().exitAccount()?.let { Router.register(it, ExitAccountDialogComp::class.java) }
        PersonalMR.get().logoutNotice()?.let { Router.register(it, LogoutNoticeActivity::class.java) }
        Router.register(PersonalMR.get().logoutSuccess(), LogoutSuccessActivity::class.java)
        PersonalMR.get().fontSizeActivity()?.let { Router.register(it, FontActivity::class.java) }
        PersonalMR.get().privacySetting()?.let { Router.register(it, PrivacySettingActivity::class.java) }
        Router.register(PersonalMR.get().permissionDialog(), PermissionGuideDialogComp::class.java)
        PersonalMR.get().telephoneNumDialog()?.let { Router.register(it, TelephoneNumDialogComp::class.java) }
        PersonalMR.get().reportDialog()?.let { Router.register(it, ReportDialogComp::class.java) }
    }
}
