package com.dz.business.bcommon.utils

/**
 * 截屏或录屏。
 */
sealed class CaptureEvent {
    /** 新截屏，uri 为截图在媒体库中的地址。 */
    data class Screenshot(val uri: String) : CaptureEvent()

    /** 屏幕开始被录制。 */
    object ScreenRecording : CaptureEvent()
}
