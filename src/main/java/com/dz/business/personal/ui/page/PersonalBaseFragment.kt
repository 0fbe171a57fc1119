package com.dz.business.personal.ui.page

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.BBaseMC
import com.dz.business.base.download.DownloadMR
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.personal.ui.component.PersonalHeaderComp
import com.dz.business.personal.ui.widget.OperationBanner
import com.dz.business.personal.ui.widget.SettingItem5
import com.dz.business.personal.ui.widget.SettingItem6
import com.dz.business.personal.util.BannerAdUtil
import com.dz.business.personal.vm.PersonalVM
import com.dz.foundation.ui.utils.click.ClickUtil
import com.dz.platform.common.router.SchemeRouter

/**
 * The personal centre page of any style: the style's page hands in its header, entrances and
 * refresh layout; this class refreshes the user info and opens each entrance's page.
 */
abstract class PersonalBaseFragment<VB : ViewDataBinding, VM : PersonalVM> : BaseFragment<VB, VM>() {

    val viewModel: VM get() = mViewModel

    private var firstShow = true

    fun isFirstShow(): Boolean = firstShow

    fun setFirstShow(value: Boolean) {
        firstShow = value
    }

    abstract fun getRefreshLayout(): DzSmartRefreshLayout
    abstract fun getMessageItem(): SettingItem6
    abstract fun getWalletItem(): SettingItem6
    abstract fun getCashItem(): SettingItem6
    abstract fun getMallItem(): SettingItem6
    abstract fun getReservationItem(): View?
    abstract fun getInviteItem(): View
    abstract fun getInvitationCodeItem(): View
    abstract fun getVipCenterItem(): View?
    abstract fun getPreferenceItem(): View
    abstract fun getDownloadItem(): SettingItem5?
    abstract fun getHelpItem(): View?
    abstract fun getVipExchangeItem(): View?
    abstract fun getHeaderComp(): PersonalHeaderComp
    abstract fun getBannerOperation(): OperationBanner
    abstract fun getBannerAdUtil(): BannerAdUtil
    abstract fun getSettingView(): View
    abstract fun getThemeSwitchView(): View?

    /** A debounced click. */
    fun View.doClick(action: (View) -> Unit) = ClickUtil.registerClickAction(this) { action(it) }

    fun View.clickN(action: (View) -> Unit) = doClick(action)

    override fun initView() {
        getHeaderComp().bindUser()
    }

    override fun initListener() {
        getRefreshLayout().setOnRefreshListener { viewModel.refreshUserInfo() }
        getSettingView().doClick { PersonalMR.get().setting()?.start() }
        getMessageItem().doClick { PersonalMR.get().myMessage()?.start() }
        getWalletItem().doClick { RechargeMR.get().recharge().start() }
        getVipCenterItem()?.doClick {
            val intent = RechargeMR.get().recharge()
            intent.sourceType = 2
            intent.start()
        }
        getReservationItem()?.doClick { PersonalMR.get().reservation()?.start() }
        getInvitationCodeItem().doClick { PersonalMR.get().shareCodeEditDialog()?.start() }
        getHelpItem()?.doClick { PersonalMR.get().helpFeedback()?.start() }
        getDownloadItem()?.doClick { DownloadMR.get().downloadMain().start() }
        getPreferenceItem().doClick {
            SchemeRouter.dispatchUrl(BBaseMC.getDeepLinkScheme() + "://app.client?action=flutter/userPreferencesPage&routerType=2")
        }
    }

    override fun initData() {
        viewModel.refreshUserInfo()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        viewModel.userInfoUpdate().observe(lifecycleOwner) {
            getRefreshLayout().finishRefresh()
            getHeaderComp().bindUser()
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        PersonalLiveEvents.get().getUserInfoEvent1().observe(lifecycleOwner) {
            viewModel.userInfoUpdate().value = it
        }
        // A user info kept after a login (or any other answer) is shown too, and a sign-out.
        PersonalLiveEvents.get().userInfoUpdated.observe(lifecycleOwner) { viewModel.userInfoUpdate().value = it }
        PersonalLiveEvents.get().logout().observe(lifecycleOwner) { getHeaderComp().bindUser() }
    }

    /** Called with true when the page shows (resumed and not hidden) and false when it goes. */
    open fun onUserVisibleChanged(visible: Boolean) {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) onUserVisibleChanged(true)
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onUserVisibleChanged(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) onUserVisibleChanged(!hidden)
    }
}
