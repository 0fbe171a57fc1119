package com.dz.business.base.bcommon

import com.dz.business.base.data.bean.NoticePurview
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

/** The common popups and pushes of the app: push registration, WeChat share, notices. */
interface CommonPopupManager : ServiceBase {
    fun registerPush()

    fun shareWx(
        shareInfo: WxShareConfigVo,
        callback: ShareCallback?,
        showListener: ShareShowListener?,
        preloadCover: Boolean?,
    )

    fun showNotice(purview: NoticePurview?)

    fun sendPosition(position: String, homeOnly: Int, isNoticeEnable: Boolean)

    /** Shares shareInfo to WeChat without a show listener. */
    fun show(shareInfo: WxShareConfigVo, callback: ShareCallback?) = shareWx(shareInfo, callback, null, null)

    /** Forgets what the popups showed (the app starts over). */
    fun reset() {}

    companion object {
        fun get(): CommonPopupManager? = ServiceRegistry.get(CommonPopupManager::class.java)

        fun getInstance(): CommonPopupManager? = get()
    }
}
