package com.dz.platform.push.pushbase

/**
 * 华为推送
 */
interface HwPush : PushChannel {
}
