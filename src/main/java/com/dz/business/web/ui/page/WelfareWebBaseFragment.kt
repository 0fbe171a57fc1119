/*
 * Base class for welfare center fragments that turns on skin theming and reacts to page
 * visibility. Each visibility change writes 1 or 0 to the welfare-visible flag in AppSettings.
 * Becoming visible also clears the treasure box label through the bottom bar dot style manager and
 * sends a page_view track event with registration time, channel time, login state and the page
 * name. initListener registers an ActivityStateListener under the key "welfare".
 */
package com.dz.business.web.ui.page

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.welfare.tab.WelfareBottomBarDotStyleManager
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.router.RouteIntent

/**
 * 福利中心基类
 */
abstract class WelfareWebBaseFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> :
    BaseLazyFragment<VB, VM>() {

    override fun supportSkinTheme(): Boolean = true

    /**
     * 页面展示状态变化时调用。
     *
     * @param isDisplay fragment 对用户是否可见
     */
    override fun onPageVisibilityChanged(isDisplay: Boolean) {
        super.onPageVisibilityChanged(isDisplay)
        // Written on both show and hide, so the flag follows the current visibility.
        AppSettings.setWelfareVisible(if (isDisplay) 1 else 0)
        if (isDisplay) {
            WelfareBottomBarDotStyleManager.clearTreasureBoxLabel()
            //进入页面的埋点
            DzTrackEvents.get().adClose().hivePv("page_view")
                .setOmap(
                    OmapNode().apply {
                        rgts = AppSettings.registerTime()
                        nowChTime = AppSettings.nowChannelTime()
                        // Login state is sent as 1 or 0, not as a boolean.
                        is_login = if (CommInfoUtil.isLogin()) 1 else 0
                        pageName = "福利"
                    }
                )
                .setQmap(QmapNode().apply { eventType = "page_view" })
                .track()
        }
    }

    override fun getPageLazyTag(): PageLazyTag = PageLazyTag.FRAGMENT_WELFARE

    override fun initListener() {
        AppLifecycleMonitor.addAppStateListener("welfare", ActivityStateListener())
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
    }
}
