package com.dz.business.detail.ui.page

/** 菜单内确认（清晰度切换后）：播放页的各层随之刷新清晰度。 */
internal class MenuSureCallback(private val activity: NewPlayDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.sendDetailViewHolderEvent("event_holder_resolution_changed")
    }
}
