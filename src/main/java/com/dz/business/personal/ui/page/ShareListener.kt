/*
 * Turns share outcomes into toasts. Success, failure and too-frequent calls always show a message,
 * cancel shows one only when flagged, and share start does nothing.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.bcommon.ShareCallback
import com.dz.business.base.data.bean.ShareItemBean
import com.dz.business.base.data.bean.ShareResultBean
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.platform.common.toast.ToastManager

class ShareListener : ShareCallback {
    override fun onShareCancel(shareItemBean: WxShareConfigVo, isCancel: Boolean) {
        // When isCancel is false, the callback returns without showing anything.
        if (isCancel) {
            ToastManager.showTextIfActive("取消分享")
        }
    }

    override fun onShareSuccess(shareItemBean: ShareItemBean, shareResultBean: ShareResultBean) {
        ToastManager.showTextIfActive("分享成功")
    }

    override fun onShareStart(shareItemBean: ShareItemBean) {
    }

    override fun onShareFailed(
        shareItemBean: ShareItemBean,
        message: String?,
        bean: ShareResultBean?
    ) {
        // The failure message may be null; it is passed to ToastManager unchanged.
        ToastManager.showTextIfActive(message)
    }

    override fun onShareFrequent(shareItemBean: ShareItemBean) {
        ToastManager.showTextIfActive("分享调用频繁，请稍后重试")
    }

}
