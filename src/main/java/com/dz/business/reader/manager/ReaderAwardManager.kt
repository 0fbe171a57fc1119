package com.dz.business.reader.manager

/** The reading award of a session: it starts the reading time, and is earned once a full minute is read. */
object ReaderAwardManager {
    private const val AWARD_SECONDS = 60L

    fun start() = ReaderTimerManager.show()

    fun isRewarded(): Boolean = ReaderTimerManager.getElapsed() >= AWARD_SECONDS
}
