/*
 * Player states, each with a fixed Int value from 0 to 5.
 */
package com.oblatix.adsdk.biz

enum class TTNativeAdPlayerState(val value:Int) {
    FAILED(0),
    BUFFERING(1),
    PLAYING(2),
    STOPPED(3),
    PAUSE(4),
    DEFAULT(5)
}
