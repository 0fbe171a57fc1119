/*
 * Receives playback completion, progress and stop events and reports whether playback is running.
 */
package com.dz.business.theatre.listener

interface PlaybackListener {
    fun onCompletion()

    fun isPlaying(): Boolean

    fun onProgress(progress: Long)

    fun onStop()
}
