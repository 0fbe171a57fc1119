package com.dz.business.base.bcommon

import com.dz.business.base.data.bean.ShareItemBean
import com.dz.business.base.data.bean.ShareResultBean
import com.dz.business.base.data.bean.WxShareConfigVo

/** The course of a share to WeChat. */
interface ShareCallback {
    fun onShareCancel(shareItemBean: WxShareConfigVo, isCancel: Boolean)

    fun onShareSuccess(shareItemBean: ShareItemBean, shareResultBean: ShareResultBean)

    fun onShareStart(shareItemBean: ShareItemBean)

    fun onShareFailed(shareItemBean: ShareItemBean, message: String?, shareResultBean: ShareResultBean?)

    /** Shared too often; this share was not made. */
    fun onShareFrequent(shareItemBean: ShareItemBean)
}
