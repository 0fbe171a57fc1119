package com.dz.platform.push.pushbase

/**
 * vivo推送
 */
interface VivoPush : PushChannel {
}
