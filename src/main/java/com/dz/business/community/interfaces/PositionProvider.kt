/*
 * Single-method interface that returns a playback position as a Long.
 */
package com.dz.business.community.interfaces

/**
 * 播放进度提供接口
 */
interface PositionProvider {
    fun getPosition(): Long
}
