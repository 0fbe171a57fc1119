package com.dz.business.video.interfaces

/**
 * Observer of a VideoLifecycle: told each step of a drama's playback (book, chapter, player
 * state, progress, info panel, rotation, ads). Each callback is optional.
 */
interface VideoLifecycleObserver {
    fun onReady() {}
    fun onEnd() {}
    fun onBookOpened(bookId: String) {}
    fun onBookClosed(bookId: String) {}
    fun onChapterOpened(bookId: String, chapterId: String) {}
    fun onStart(bookId: String, chapterId: String) {}
    fun onResume(bookId: String, chapterId: String) {}
    fun onPause(bookId: String, chapterId: String) {}
    fun onStop(bookId: String, chapterId: String) {}
    fun onChapterChanged(bookId: String, chapterId: String) {}
    fun onPrepared() {}
    fun onSeekDone() {}
    fun onProgress(current: Long, duration: Long) {}
    fun onSpeed(speed: Float) {}
    fun onInfoOpened(playbackInfo: VideoLifecycle.PlaybackInfo) {}
    fun onInfoClosed(playbackInfo: VideoLifecycle.PlaybackInfo) {}
    fun onOrientationChanged(orientation: Int) {}
    fun onAdStarted() {}
    fun onAdEnded() {}
}
