package com.dz.platform.push.pushbase

/**
 * 荣耀推送
 */
interface HonorPush : PushChannel {
}
