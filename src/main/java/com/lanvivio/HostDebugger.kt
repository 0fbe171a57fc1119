/*
 * Lists the debug overrides a host may supply; styleTypes and waterfallFilter default to empty.
 */
package com.lanvivio

/**
 * SDK 内部调试用的宿主配置接口。
 */
interface HostDebugger {

    val chnTypes: List<String>

    val chnSlotIds: List<String>

    val agentIds: List<String>

    val styleTypes: List<String>
        get() = emptyList()

    val waterfallFilter: Map<String?, WaterfallFilter?>?
        get() = emptyMap()

}
