/*
 * Relays video playback events to registered VideoLifecycleObserver instances, calling each notify
 * callback on every observer in registration order. The public methods add gating: start and pause
 * skip a repeat of the same status, stop needs an earlier start or pause, and reportChapter is
 * silenced in ERROR. setupPlayback closes the previous PlaybackInfo and switches book events
 * before opening the new info. finish closes what setupPlayback opened, then signals the end.
 */
package com.dz.business.video.interfaces

/** todo Video聚合管理 */
class VideoLifecycle {
  /**
   * The list only grows, because this class has no removal method.
   */
  private val observers: ArrayList<VideoLifecycleObserver> = arrayListOf()
  /**
   * Stays null until the first start or pause, and stop returns early while it is null.
   */
  private var status: PlayStatus? = null
  private var playbackInfo: PlaybackInfo? = null
  /**
   * Cached by applyInfo. setupPlayback compares against it to decide whether book events fire, and
   * stop and finish read it.
   */
  private var bookId: String? = null
  private var chapterId: String? = null
  private var pageType: PageType? = null

  fun notifyReady() {
    for (observer in observers) {
      observer.onReady()
    }
  }

  fun notifyEnd() {
    for (observer in observers) {
      observer.onEnd()
    }
  }

  fun notifyBookOpened(bookId: String) {
    for (observer in observers) {
      observer.onBookOpened(bookId)
    }
  }

  fun notifyBookClosed(bookId: String) {
    for (observer in observers) {
      observer.onBookClosed(bookId)
    }
  }

  fun notifyChapterOpened(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onChapterOpened(bookId, chapterId)
    }
  }

  fun notifyStart(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onStart(bookId, chapterId)
    }
  }

  fun notifyResume(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onResume(bookId, chapterId)
    }
  }

  fun notifyPause(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onPause(bookId, chapterId)
    }
  }

  fun notifyStop(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onStop(bookId, chapterId)
    }
  }

  fun notifyChapterChanged(bookId: String, chapterId: String) {
    for (observer in observers) {
      observer.onChapterChanged(bookId, chapterId)
    }
  }

  fun notifyPrepared() {
    for (observer in observers) {
      observer.onPrepared()
    }
  }

  fun notifySeekDone() {
    for (observer in observers) {
      observer.onSeekDone()
    }
  }

  fun notifyProgress(current: Long, duration: Long) {
    for (observer in observers) {
      observer.onProgress(current, duration)
    }
  }

  fun notifySpeed(speed: Float) {
    for (observer in observers) {
      observer.onSpeed(speed)
    }
  }

  fun notifyInfoOpened(playbackInfo: PlaybackInfo) {
    for (observer in observers) {
      observer.onInfoOpened(playbackInfo)
    }
  }

  fun notifyInfoClosed(playbackInfo: PlaybackInfo) {
    for (observer in observers) {
      observer.onInfoClosed(playbackInfo)
    }
  }

  fun notifyOrientationChanged(orientation: Int) {
    for (observer in observers) {
      observer.onOrientationChanged(orientation)
    }
  }

  fun notifyAdStarted() {
    for (observer in observers) {
      observer.onAdStarted()
    }
  }

  fun notifyAdEnded() {
    for (observer in observers) {
      observer.onAdEnded()
    }
  }

  /** 监听器 */
  fun addObserver(observer: VideoLifecycleObserver) {
    synchronized(observers) { observers.add(observer) }
  }

  /** 反馈旋转角度 */
  fun changeOrientation(orientation: Int) {
    notifyOrientationChanged(orientation)
  }

  private fun openBook(bookId: String) {
    notifyBookOpened(bookId)
  }

  private fun closeBook(bookId: String) {
    notifyBookClosed(bookId)
  }

  fun openChapter(bookId: String, chapterId: String) {
    notifyChapterOpened(bookId, chapterId)
  }

  /** 上报当前章节信息 */
  fun reportChapter(bookId: String, chapterId: String) {
    // Drops the chapter change only while status is ERROR. Any other status, including null, lets
    // it through.
    if (status == PlayStatus.ERROR) return
    notifyChapterChanged(bookId, chapterId)
  }

  fun reportReady() {
    notifyReady()
  }

  fun reportPrepared() {
    notifyPrepared()
  }

  fun reportSeekDone() {
    notifySeekDone()
  }

  fun startAd(){
    notifyAdStarted()
  }

  fun endAd(){
    notifyAdEnded()
  }


  private fun openInfo(playbackInfo: PlaybackInfo) {
    notifyInfoOpened(playbackInfo)
  }

  private fun closeInfo(playbackInfo: PlaybackInfo) {
    notifyInfoClosed(playbackInfo)
  }

  /** 初始化播放参数 */
  fun setupPlayback(
    bookId: String,
    chapterId: String?,
    isAd: Boolean = false,
    isUnlock: Boolean = false,
    isEnd: Boolean = false,
    isNovelAudioVideo: Boolean = false,
    index: Int? = -1,
    extra: String? = "",
    subIndex: Int? = -1,
    autoPlay: Boolean = true
  ) {
    // Flags are checked in the order END, AD, UNLOCK, NOVEL_AUDIO_VIDEO. For example, isAd and
    // isEnd both true yields END, and no flag set yields VIDEO.
    val pageType = if (isEnd) {
      PageType.END
    } else if (isAd) {
      PageType.AD
    } else if (isUnlock) {
      PageType.UNLOCK
    } else if (isNovelAudioVideo){
      PageType.NOVEL_AUDIO_VIDEO
    }else {
      PageType.VIDEO
    }
    //先关掉
    playbackInfo?.let { dropInfo(it) }
    // Book events fire only on a change of book, and the same bookId sends none. Switching from
    // book A to B emits onInfoClosed(A), onBookClosed(A), onBookOpened(B), then onInfoOpened(B).
    if (this.bookId == null) {
      openBook(bookId)
    } else {
      if (this.bookId != bookId) {
        this.bookId?.let { closeBook(it) }
        openBook(bookId)
      }
    }
    PlaybackInfo(pageType, bookId).apply {
      this.chapterId = chapterId
      // Null index, extra or subIndex fall back to the same values as their parameter defaults.
      this.index = index ?: -1
      this.extra = extra ?: ""
      this.subIndex = subIndex ?: -1
      this.autoPlay = autoPlay
    }.also {
      playbackInfo = it
      applyInfo(it)
    }
  }

  private fun applyInfo(playbackInfo: PlaybackInfo) {
    this.bookId = playbackInfo.bookId
    this.chapterId = playbackInfo.chapterId
    this.pageType = playbackInfo.pageType
    openInfo(playbackInfo)
  }

  private fun dropInfo(playbackInfo: PlaybackInfo) {
    closeInfo(playbackInfo)
  }

  fun start(bookId: String, chapterId: String) {
    // A start while already STARTED notifies nothing. Otherwise observers receive onResume, both
    // for a first start and after a pause.
    if (this.status == PlayStatus.STARTED) return
    this.status = PlayStatus.STARTED
    notifyResume(bookId, chapterId)
  }

  fun pause(bookId: String, chapterId: String) {
    // Same guard as start, so a second pause in a row is ignored.
    if (this.status == PlayStatus.PAUSED) return
    this.status = PlayStatus.PAUSED
    notifyPause(bookId, chapterId)
  }

  fun reportProgress(current: Long, duration: Long) {
    notifyProgress(current, duration)
  }

  fun reportSpeed(speed: Float) {
    notifySpeed(speed)
  }

  fun stop() {
    if (this.status == null) return
    if (this.status == PlayStatus.STOPPED) return
    // The status is set before the id check. With a missing bookId or chapterId, the stop is
    // recorded silently, and a later stop returns early.
    this.status = PlayStatus.STOPPED
    if (this.bookId.isNullOrEmpty() || this.chapterId.isNullOrEmpty()) return
    // Uses the ids cached by the last setupPlayback, not those passed to start or pause.
    notifyStop(this.bookId ?: "", this.chapterId ?: "")
  }

  fun finish() {
    // Info and book are closed only after a setupPlayback. onEnd is sent regardless, and the
    // cached fields are not cleared.
    playbackInfo?.let { info ->
      dropInfo(info)
      bookId?.let { closeBook(it) }
    }
    notifyEnd()
  }

  enum class PageType {
    VIDEO,
    AD,
    UNLOCK,
    END,
    NOVEL_AUDIO_VIDEO
  }

  enum class PlayStatus {
    STARTED,
    PAUSED,
    STOPPED,
    ERROR
  }

  /**
   * pageType and bookId are fixed at construction, and setupPlayback fills in the other fields.
   */
  class PlaybackInfo(val pageType: PageType, val bookId: String) {
    var chapterId: String? = null
    var index: Int = -1
    var extra: String = ""
    var subIndex: Int = -1
    var autoPlay = true
  }
}
