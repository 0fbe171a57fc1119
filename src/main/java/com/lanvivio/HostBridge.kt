/*
 * Holds process-wide host hooks in top-level mutable properties with no synchronization; each
 * stays unset until the host assigns it.
 */
package com.lanvivio

/**
 * 宿主注入的“配置读取”接口
 */
private var configGetterValue: HostConfigGetter? = null

/**
 * 外部设置宿主配置接口
 */
var hostConfigGetter: HostConfigGetter
    get() {
        // While unset, each read returns a new fallback that reports false.
        return configGetterValue ?: object : HostConfigGetter {
            override fun isInterceptQuickApp(): Boolean {
                return false
            }
        }
    }
    set(value) {
        configGetterValue = value
    }

/**
 * 宿主注入的“SDK 内部调试配置”接口。
 */
private var debuggerValue: HostDebugger? = null

fun getHostDebugger(): HostDebugger? = debuggerValue

/**
 * 外部设置宿主调试配置接口
 */
fun setHostDebugger(debugger: HostDebugger) {
    debuggerValue = debugger
}

/**
 * 宿主注入的信息获取接口
 */
@JvmField
var hostInfoGetter: HostInfoGetter? = null
