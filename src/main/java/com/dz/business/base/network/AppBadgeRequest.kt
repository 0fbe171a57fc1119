/*
 * Builds the badge request; its only parameter, the comment switch, is read from app settings when
 * withCommentSwitch is called.
 */
package com.dz.business.base.network

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AppBadgeBean
import com.dz.foundation.base.meta.putInt

class AppBadgeRequest : BaseDataRequest<HttpResponseModel<AppBadgeBean?>>() {

    // 请求参数
    // commentSwitch: Int - 评论开关状态

    fun withCommentSwitch(): AppBadgeRequest {
        putInt("commentSwitch", AppSettings.instance.commentSwitchIn)
        return this
    }

}
