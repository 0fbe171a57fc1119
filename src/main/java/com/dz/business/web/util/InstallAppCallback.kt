package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.JsonUtil

/**
 * <p>已安装app结果回调
 *
 */
suspend fun BaseComp.sendInstallAppResult(appResult: Map<String, Boolean>) {

    // 1. 转换为JSON字符串
    val json = JsonUtil.toJson(appResult) ?: return
    // 2. 发送JS回调
    TaskUtils.sendJsonCallback(
        callbackJsonWithLoseEfficacyFunName = "isInstallAppCallBack",
        json = json,
        webviewComp = this
    )

}
