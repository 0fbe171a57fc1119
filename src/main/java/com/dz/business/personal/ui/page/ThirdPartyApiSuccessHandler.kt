/*
 * Logs the data field of a successful third-party API response at debug level; nothing else
 * happens.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.network.MiDongHttpResponseModel
import com.dz.foundation.base.utils.LogUtil

object ThirdPartyApiSuccessHandler : Function1<MiDongHttpResponseModel, Unit> {
    override fun invoke(it: MiDongHttpResponseModel) {
        LogUtil.logDebug("测试三方api", "测试三方api成功 data = ${it.data}")
    }
}
