package com.dz.business.reader.audio

import com.dz.business.base.BBaseMC
import com.dz.business.base.reader.ReaderEvents

/**
 * The play state of what the reader reads out or plays (a novel by TTS, an audiobook): stopped, paused, loading or
 * playing, the progress in the chapter and the book's chapter count. State changes are posted on
 * ReaderEvents.statusEvent, which the floating audio bar follows. The sound (TTS engine, chapter audio) comes with the
 * reader's pages, which are not in the app.
 */
class TtsPlayer private constructor() {
    companion object {
        private const val STATUS_STOPPED = 0
        private const val STATUS_PAUSED = 1

        private val player by lazy { TtsPlayer() }

        fun get(): TtsPlayer = player

        fun instance(): TtsPlayer = player
    }

    private var status = STATUS_STOPPED

    private var progress = 0

    private var totalChapters = 0

    /** Paused by something else (an ad, a page over it): [hide] resumes it. */
    private var resumeOnHide = false

    /** The progress in the chapter, 0-100. */
    fun getPlaybackState(): Int = progress

    fun getStatus(): Int = status

    fun isPlaying(): Boolean = status == BBaseMC.viewTypeList

    /** A book is open in the player (playing or not). */
    fun isRunning(): Boolean = status != STATUS_STOPPED

    fun getTotalChapters(): Int = totalChapters

    /** A book of [chapters] chapters is open, paused at its start. */
    fun open(chapters: Int) {
        totalChapters = chapters
        progress = 0
        setStatus(STATUS_PAUSED)
    }

    /** Play/pause, as the bar's button toggles it. */
    fun reset() {
        if (status == STATUS_STOPPED) return
        setStatus(if (isPlaying()) STATUS_PAUSED else BBaseMC.viewTypeList)
    }

    /** Pauses; unless [byUser], [hide] resumes it later. */
    fun setPaused(byUser: Boolean) {
        if (!isPlaying()) return
        resumeOnHide = !byUser
        setStatus(STATUS_PAUSED)
    }

    /** What paused the player has gone: it plays again if it was playing then. */
    fun hide() {
        if (!resumeOnHide) return
        resumeOnHide = false
        if (status == STATUS_PAUSED) setStatus(BBaseMC.viewTypeList)
    }

    fun stop() {
        resumeOnHide = false
        progress = 0
        totalChapters = 0
        setStatus(STATUS_STOPPED)
    }

    private fun setStatus(value: Int) {
        if (status == value) return
        status = value
        ReaderEvents.Events.statusEvent.post(value)
    }
}
