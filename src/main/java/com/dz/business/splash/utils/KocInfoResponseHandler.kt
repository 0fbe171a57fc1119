/*
 * Handles a KOC info response by logging the data, handing it to MainService and reapplying the
 * theme. With null data, nothing runs, including the theme update.
 */
package com.dz.business.splash.utils

import com.dz.business.base.data.bean.KocInfo
import com.dz.business.base.main.MainService
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.therouter.getApplicationContext

internal object KocInfoResponseHandler : (HttpResponseModel<KocInfo>) -> Unit {
    override fun invoke(it: HttpResponseModel<KocInfo>) {
        it.data?.run {
            LogUtil.logDebug("COMMON_CONFIG_clip", "getKocInfo执行 kocDataFromServer = $this")
            MainService.get()?.setKocInfo(this)
            getApplicationContext()?.let { mContext ->
                ThemeStyleHelper.applyTheme(mContext)
            }
        }
    }
}
