/*
 * Implements CommonPopupManager by forwarding each call unchanged to PushUtil for push
 * registration, notices and position reports, or to ShareUtil for Wx sharing. It keeps no state,
 * so any ordering or failure handling belongs to those utilities.
 */
package com.dz.business.bcommon

import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.bcommon.ShareShowListener
import com.dz.business.base.bcommon.ShareCallback
import com.dz.business.base.data.bean.NoticePurview
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.bcommon.utils.PushUtil
import com.dz.business.bcommon.utils.ShareUtil

/**
 * Business Common 服务接口实现类
 */
class CommonServiceImpl : CommonPopupManager {
    override fun registerPush() {
        PushUtil.register()
    }

    override fun shareWx(
        shareInfo: WxShareConfigVo,
        callback: ShareCallback?,
        showListener: ShareShowListener?,
        preloadCover: Boolean?,
    ) {
        // callback, showListener and preloadCover go through exactly as received, nulls included,
        // so ShareUtil decides the defaults.
        ShareUtil.share(shareInfo, callback, showListener, preloadCover)
    }

    override fun showNotice(purview: NoticePurview?) {
        PushUtil.showNotice(purview)
    }

    override fun sendPosition(
        position: String,
        homeOnly: Int,
        isNoticeEnable: Boolean,
    ) {
        PushUtil.sendPosition(position, homeOnly, isNoticeEnable)
    }
}
