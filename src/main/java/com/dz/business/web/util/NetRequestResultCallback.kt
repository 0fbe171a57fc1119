package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp
import com.dz.business.web.data.JSNetWorkRequestParam

/**
 * <p>网络请求结果回调，用于返回ajaxRequest结果
 *
 */
suspend fun BaseComp.sendNetRequestResult(
    param: JSNetWorkRequestParam,
    data: String?
) {

        // 未指定回调函数名时默认使用fn
        val jsFunName = param.callBack ?: "fn"

        // 发送JS回调
        TaskUtils.sendJsCallback(
            webviewComp = this,
            jsFunName = jsFunName,
            callbackData = data ?: ""
        )
    
}
