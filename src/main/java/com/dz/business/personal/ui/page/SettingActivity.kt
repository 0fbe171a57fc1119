package com.dz.business.personal.ui.page

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.main.MainMR
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.web.WebMR
import com.dz.business.personal.databinding.PersonalSettingActivityBinding
import com.dz.business.personal.vm.SettingActivityVM
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.common.toast.ToastManager

/**
 * 系统设置页: each row opens its page or runs its action; the switches show and write the settings
 * the app reads (next drama autoplay, downloads over mobile data, small window, dark mode following
 * the system).
 */
class SettingActivity : BaseActivity<PersonalSettingActivityBinding, SettingActivityVM>() {

    override fun initData() {
        mViewModel.computeCacheSize(this)
    }

    override fun initView() {
        mViewBinding.tvTitle.setTitle("系统设置")
        mViewBinding.layoutShortVideoAutoNext.setCheckedNoEvent(AppSettings.getAutoPlayNext())
        mViewBinding.layoutDownloadFlow.setCheckedNoEvent(AppSettings.isCellularDownloadAllowed())
        mViewBinding.layoutPipSwitch.setCheckedNoEvent(AppSettings.isPipEnabled())
        mViewBinding.layoutThemeFollowSystem.setCheckedNoEvent(ThemeHelper.currentMode() == ThemeMode.System)
        // Signing out and deleting the account are offered to a signed-in user only.
        val login = if (CommInfoUtil.isLogin()) View.VISIBLE else View.GONE
        mViewBinding.layoutLogout.visibility = login
        mViewBinding.layoutLoginOut.visibility = login
    }

    override fun initListener() {
        registerClickAction(mViewBinding.layoutClearCache) { mViewModel.clearCache(this) }
        registerClickAction(mViewBinding.layoutCheckVersion) { mViewModel.reqUpdate() }
        registerClickAction(mViewBinding.layoutTeen) { TeenMR.instance.teenMode()?.start() }
        registerClickAction(mViewBinding.layoutMessage) { PersonalMR.get().messageSetting()?.start() }
        registerClickAction(mViewBinding.itemSpeedSetting) { PersonalMR.get().multipleSpeed().start() }
        registerClickAction(mViewBinding.itemFontSetting) { PersonalMR.get().fontSizeActivity()?.start() }
        registerClickAction(mViewBinding.itemPrivacySetting) { PersonalMR.get().privacySetting()?.start() }
        registerClickAction(mViewBinding.itemCustomerService) { PersonalMR.get().onlineService()?.start() }
        registerClickAction(mViewBinding.layoutAbout) { PersonalMR.get().aboutUs()?.start() }
        registerClickAction(mViewBinding.itemPersonalInfo) { openWebPage(AgreementUrls.getCollectListUrl()) }
        registerClickAction(mViewBinding.itemThirdShareInfo) { openWebPage(AgreementUrls.getThirdPartyListUrl()) }
        registerClickAction(mViewBinding.layoutLogout) { PersonalMR.get().logoutNotice()?.start() }
        registerClickAction(mViewBinding.layoutLoginOut) { PersonalMR.get().exitAccount()?.start() }
        mViewBinding.layoutShortVideoAutoNext.setOnCheckedChangeListener { _, on -> AppSettings.setAutoPlayNext(on) }
        mViewBinding.layoutDownloadFlow.setOnCheckedChangeListener { _, on -> AppSettings.setCellularDownloadAllowed(on) }
        mViewBinding.layoutPipSwitch.setOnCheckedChangeListener { _, on -> AppSettings.setPipEnabled(on) }
        // Off keeps the day or night shown now.
        mViewBinding.layoutThemeFollowSystem.setOnCheckedChangeListener { _, on ->
            ThemeHelper.setMode(if (on) ThemeMode.System else ThemeHelper.current())
        }
    }

    override fun initStatusComponent(): StatusComponent {
        return StatusComponent.create(this).bellow(mViewBinding.tvTitle)
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        // Signed out (the sign-out confirm): the two account rows go.
        PersonalLiveEvents.get().logout().observe(lifecycleOwner) { initView() }
        mViewModel.cacheSizeLiveData.observe(lifecycleOwner) { mViewBinding.layoutClearCache.rightTitle = it }
        // The common config answers a versionUpdate only when a newer version is out.
        mViewModel.versionUpdateLiveData.observe(lifecycleOwner) {
            if (it == null) {
                ToastManager.showTextIfActive("已是最新版本")
            } else {
                MainMR.get().updateAppDialog().apply {
                    setDownloadUrl(it.downloadUrl)
                    setIntroductionList(it.introductionList)
                    setUpdateType(it.updateType ?: 0)
                    setUpgradeAddress(it.upgradeAddress)
                    setVersionAfter(it.versionAfter)
                }.start()
            }
        }
    }

    private fun openWebPage(url: String) {
        val intent = WebMR.get().webViewPage()
        intent.setUrl(url)
        intent.start()
    }
}
