/*
 * Forwards a finished Base64 image string from a component to TaskUtils' callback sender.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp

/**
 * <p>网络图片转Base64结果回调
 *
 */
suspend fun BaseComp.sendBase64ImageCallback(base64Image: String) {
    TaskUtils.sendBase64Callback(this, base64Image)
}
