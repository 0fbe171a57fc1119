package com.lanvivio.base.data.network

import com.lanvivio.base.Sky.Sky
import com.lanvivio.base.util.uploadSensor

/**
 * 渠道加载失败的上报
 */
fun reportCallbackOnFail(code: String?, msg: String?, adPositionId: String?, sky: Sky<*, *>?) {
    uploadSensor(
        "AdSdkChildFail",
        mapOf(
            "code" to code,
            "msg" to msg,
            "ad_position_id" to adPositionId,
            "agent_id" to sky?.getAgentId(),
            "chn_type" to sky?.strategyInfo?.chn_type,
        )
    )
}
