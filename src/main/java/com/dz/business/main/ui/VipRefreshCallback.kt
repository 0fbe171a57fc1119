package com.dz.business.main.ui

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.operation.OperationService
import com.dz.foundation.base.utils.LogUtil

internal object VipRefreshCallback : (HttpResponseModel<CommonConfigBean>) -> Unit {
    override fun invoke(model: HttpResponseModel<CommonConfigBean>) {
        LogUtil.logDebug("operation", " vip 后 refresh 1150 success")
        // Null data skips both updates. welfareMallPop becomes null when operlocationMap is
        // missing.
        model.data?.let {
            OperationService.getInstance()?.updateConfig(it)
            BBaseMC.welfareMallPop = model.data?.operlocationMap?.welfareMallPop
        }
    }
}
