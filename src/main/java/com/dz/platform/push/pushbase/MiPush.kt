package com.dz.platform.push.pushbase

/**
 * 小米推送
 */
interface MiPush : PushChannel {
}
