/*
 * Logs the step count and sends it to the page as {"steps": n} under the stepsCallBack name
 * through TaskUtils.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.component.BaseComp
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

/**
 * <p>步数信息回调
 *
 */
fun BaseComp.stepsCallback(steps: Int) {
    LogUtil.f("WEBINTERFACE_TAG", "js调用:getSteps--steps:$steps")
    val jsonObject = JSONObject()
    jsonObject.put("steps", steps)
    TaskUtils.sendNativeCallbackJson(
        this,
        "stepsCallBack",
        jsonObject
    )
}
