/*
 * Exposes the reader module's audio service: listen-book and TTS playback control, the floating
 * audio bar, and paged reading and listening history. Most methods hand off at once to shared
 * singletons (TtsPlayer, AudioOpener, FloatWindowManage, ReaderTimerManager, ReaderAwardManager).
 * AudioOpener holds the current session, and its audio type picks the branch in setSpeed,
 * releaseAudio and playNextChapter: the ttsType branch works on the novel chapter and the
 * audioType branch on the audio chapter. The two history fetches share one cursor scheme keyed on
 * each record's utime.
 */
package com.dz.business.reader

import android.app.Activity
import android.view.ViewGroup
import com.dz.business.base.audio.AudioServiceProvider
import com.dz.business.base.data.AppSettings
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.music.MusicService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.reader.ReaderMR
import com.dz.business.bcommon.ui.MenuAudioFloatComp
import com.dz.business.reader.audio.AudioBookService
import com.dz.business.reader.audio.TtsPlayer
import com.dz.business.reader.data.AudioHistoryBean
import com.dz.business.reader.data.BookHistoryBean
import com.dz.business.reader.manager.ReaderAwardManager
import com.dz.business.reader.manager.ReaderTimerManager
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.business.reader.repository.entity.AudioBookEntity
import com.dz.business.reader.ui.page.AudioOpener
import com.dz.business.track.trace.OmapNode
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.launch
import unnamed.CoroutineUtils

/**
 * 阅读模块对外服务实现：听书/TTS 播放控制、悬浮条显示与隐藏、阅读和听书历史查询。
 */
class ReaderMSImpl : ReaderAudioService {

    companion object {
        private const val TAG = "ReaderMSImpl"
    }

    init {
      // Registration runs once per constructed instance, so AudioBookService is known to
      // AudioServiceProvider before any other method here is called.
      AudioServiceProvider.register(AudioBookService::class.java)
        LogUtil.logDebug(TAG, "audioServiceClass registered")
    }


    override fun getPlaybackState(): Int {
        return TtsPlayer.get().getPlaybackState()
    }

    override fun setVoiceName(source: String?) {
        LogUtil.logDebug(TAG, "showAudioComp isRunning =${AudioOpener.instance().isRunning()} source=$source")
        // The bar is shown only while AudioOpener reports a running session, but the music service
        // is told the component was shown in either case.
        if (AudioOpener.instance().isRunning()) {
            FloatWindowManage.manager().show(MenuAudioFloatComp::class.java, source)
        }
        MusicService.service?.onAudioCompShown()
    }

    override fun getVoiceName(): String {
        return AudioOpener.instance().getVoiceName()
    }

    override fun setSpeed(speed: Int) {
        // Acts only for a positive value, in an audio-type session with the player playing;
        // otherwise nothing is written.
        if (speed > 0) {
            if (AudioOpener.instance().getAudioType() == FloatWindowManage.audioType()) {
                val player = TtsPlayer.get()
                if (player.isPlaying()) {
                    var progress = speed
                    // Caps the value at three below the chapter total once it comes within three
                    // of it, e.g. total 10 and speed 8 give 8+3=11 >= 10, so progress becomes 7.
                    if (speed + 3 >= player.getTotalChapters()) {
                        progress = player.getTotalChapters() - 3
                    }
                    CoroutineUtils.launch {
                        AudioOpener.instance().getAudioChapter()?.also { ac ->
                            val time = progress * 1000
                            ac.setPtime(time)
                            ReaderDBHelper.getAudioChapterDao().update(ac)
                        }
                    }
                }
            }
        }
    }

    override fun resumeAudio() {
        val totalTime = ReaderTimerManager.getElapsed()
        // Only the seconds within the current minute count: elapsed 150 gives remainder 30, which
        // maps to 30 / 60 * 100 = 50.
        val i = totalTime % 60
        val flo = i / 60.0f * 100.0f
        val currentProgress = when {
            // A negative elapsed value gives a negative remainder, which is clamped to 0; the
            // upper clamp keeps the result within 0 to 100.
            flo < 0.0 -> 0.0f
            flo > 100.0 -> 100.0f
            else -> flo
        }
        LogUtil.logDebug(TAG, "setProgress: totalTime: $totalTime, remainingSeconds: $i, progress: $flo  currentProgress=$currentProgress  progress.toInt()=${flo.toInt()}")
        // A rewarded state overrides the computed value with 100.
        AppSettings.instance.setImageQuality(if (ReaderAwardManager.isRewarded()) 100 else currentProgress.toInt())
    }

    override fun releaseAudio() {
        val  audioType = AudioOpener.instance().getAudioType()
        // Falls back to an empty OmapNode when the stored source JSON does not parse, so the three
        // source fields below can always be set.
        val omapNode = OmapNode.fromJson(AudioOpener.instance().getSourceJson()) ?: OmapNode()
        omapNode.reader_first_reading_source = "悬浮bar"
        omapNode.reader_second_reading_source = "悬浮bar"
        omapNode.reader_third_reading_source = "悬浮bar"
        // Opens the TTS detail page for a ttsType session and the audio book page for an audioType
        // session. Any other type only logs, and a missing chapter in either branch does nothing.
        if (audioType == FloatWindowManage.ttsType()) {
            AudioOpener.instance().getNovelChapter()?.also { nc ->
                LogUtil.logDebug(TAG, "openCurrentAudioPage TTS_TYPE → ttsDetail bookId=${nc.getBid()}")
                ReaderMR.router.ttsDetail().run {
                    bookId = nc.getBid()
                    chapterId = nc.getCid()
                    bookSource = omapNode.toJson()
                    bookCover = AudioOpener.instance().getBookCover()
                    this.audioType = FloatWindowManage.ttsType()
                    start()
                }
            }
        } else if (audioType == FloatWindowManage.audioType()) {
            AudioOpener.instance().getAudioChapter()?.also { ac ->
                LogUtil.logDebug(TAG, "openCurrentAudioPage AUDIO_TYPE → openAudioPage bookId=${ac.getBid()}")
                openAudioPage(ac.getBid(), ac.getCid(), omapNode.toJson(), AudioOpener.instance().getBookCover())
            }
        } else {
            LogUtil.logInfo(TAG, "openCurrentAudioPage: unknown audioType=${audioType}")
        }
    }

    override fun stopTTS(showExitToast: Boolean) {
        LogUtil.logDebug(TAG, "stopTTS: showExitToast=$showExitToast → AudioOpener.exit() TtsPlayer.status=${TtsPlayer.get().getStatus()}")
        AudioOpener.instance().exit(showExitToast)
    }

    override fun playNextChapter() {
        // Reads the clock once so that whichever record is saved gets the same utime, which the
        // history queries later page by.
        CoroutineUtils.scope().launch {
            val current = BootClock.now()
            val c = AudioOpener.instance().getAudioType()
            // Stores the current chapter as the book's current chapter with the floating-bar
            // source; with no chapter or an unknown type nothing is saved.
            if (c == FloatWindowManage.ttsType()) {
                AudioOpener.instance().getNovelChapter()?.also { nc ->
                    ReaderDBHelper.getNovelBookDao().save(NovelBookEntity(nc.getBid()).apply {
                        cur_cid = nc.cid
                        setFirst_play_source("悬浮bar")
                        utime = current
                    })
                }
            } else if (c == FloatWindowManage.audioType()) {
                AudioOpener.instance().getAudioChapter()?.also { ac ->
                    ReaderDBHelper.getAudioDao().save(AudioBookEntity(ac.getBid()).apply {
                        cur_cid = ac.cid
                        setFirst_play_source("悬浮bar")
                        utime = current
                    })
                }
            }
        }
    }

    override fun isPlayingIn(activity: Activity?): Boolean {
        // A null activity, window or non-ViewGroup decor view gives false without asking the
        // window manager.
        val decorView = activity?.window?.decorView as? ViewGroup
        return if (decorView != null) {
            FloatWindowManage.manager().isAttached(decorView, MenuAudioFloatComp::class.java)
        } else {
            false
        }
    }

    override fun getBookTitle(): String {
        return AudioOpener.instance().getBookCover()
    }

    override fun initAudio() {
        ReaderAwardManager.start()
    }

    override fun getSleepTimer(): Int? {
        return TtsPlayer.get().getStatus()
    }

    override fun resetAudio() {
        TtsPlayer.get().reset()
    }

    override fun setTimbre(source: String) {
        LogUtil.logDebug(TAG, "dismissAudioComp source=$source musicStatus=${
            MusicService.service?.getPlayProgress()
        }")
        // Hides the bar for any source other than the read source. For the read source it hides
        // only when the music service reports progress 0; a missing service yields null, which is
        // not 0, so the bar stays.
        if (source != FloatWindowManage.readSource() ||
            MusicService.service?.getPlayProgress() == 0) {
            FloatWindowManage.manager().hide(MenuAudioFloatComp::class.java, source)
        } else {
            LogUtil.logInfo(TAG, "dismissAudioComp: skip READ_SOURCE — music active, no TTS bar to clear")
        }
    }

    override fun hideAudioPlayer() {
        TtsPlayer.get().hide()
    }

    override fun pauseAudio() {
        TtsPlayer.get().setPaused(false)
    }

    override fun showAudioPlayer() {
        ReaderTimerManager.show()
    }

    override fun openAudioPage(
        bookId: String?,
        chapterId: String?,
        bookSource: String?,
        bookCover: String?,
        routAnimation: Boolean?,
        guideTip: String?,
        guideMedia: String?,
        exposureGuide: Boolean?
    ) {
        // Stops music and clears the notification before AudioOpener opens the book, so the new
        // audio page starts with no other playback active.
        MusicService.service?.stop()
        AudioServiceProvider.setNotification(null)
        AudioOpener.instance().openBook(bookId)
        ReaderMR.router.audioBook().run {
            isExposureGuide = exposureGuide
            this.bookId = bookId
            this.chapterId = chapterId
            // Null source and cover become empty strings and a null routAnimation becomes true;
            // the guide fields and exposure flag pass through unchanged, even when null.
            this.bookSource = bookSource ?: ""
            this.bookCover = bookCover ?: ""
            this.routAnimation = routAnimation ?: true
            this.guideTip = guideTip
            this.guideMedia = guideMedia
            start()
        }
    }

    override suspend fun fetchTtsTextAsync(pageFlag: String?, pageSize: Int, refresh: Boolean): String {
        // Asks for one row more than the page size; the extra row only signals that another page
        // exists and is dropped before returning.
        val nextPageSize = pageSize + 1
        var list : List<NovelBookEntity>? = if (pageFlag.isNullOrEmpty()) {
            ReaderDBHelper.getNovelBookDao().queryPage(nextPageSize)
        } else {
            // A page flag that is not a number makes toLong throw; the exception is swallowed and
            // the result has no list and hasMore false.
            try {
                ReaderDBHelper.getNovelBookDao().queryPageFrom(nextPageSize, pageFlag.toLong())
            } catch (ignore: Exception) {
                null
            }
        }
        var hasMore = false
        var nextPageFlag: String? = null
        if (list != null) {
            hasMore = list!!.size > pageSize
            if (hasMore) {
                // With pageSize+1 rows, index size-2 is the last row kept, e.g. pageSize 10 gives
                // 11 rows and index 9. Its utime becomes the next cursor and, unless refreshing,
                // is passed to markRead.
                list!![list!!.size - 2]?.let { book ->
                    nextPageFlag = book.utime.toString()
                    if (!refresh) {
                        ReaderDBHelper.getNovelBookDao().markRead(book.utime)
                    }
                }
            }
        }
        // Trims the extra row so the page holds exactly pageSize entries.
        if (hasMore && list != null) { list = list!!.subList(0, list!!.size - 1) }
        val bookHistoryBean = BookHistoryBean()
        bookHistoryBean.setHasMore(hasMore)
        bookHistoryBean.setList(list)
        bookHistoryBean.setNextPageFlag(nextPageFlag)
        return bookHistoryBean.toJson()
    }

    override fun destroyAudio() {
        ReaderTimerManager.release()
    }

    /**
     * Same paging as fetchTtsTextAsync, but over the audio book DAO and returned as an
     * AudioHistoryBean.
     */
    override suspend fun fetchTtsText(pageFlag: String?, pageSize: Int, refresh: Boolean): String {
        val nextPageSize = pageSize + 1
        var list : List<AudioBookEntity>? = if (pageFlag.isNullOrEmpty()) {
            ReaderDBHelper.getAudioDao().queryPage(nextPageSize)
        } else {
            try {
                ReaderDBHelper.getAudioDao().queryPageFrom(nextPageSize, pageFlag.toLong())
            } catch (ignore: Exception) {
                null
            }
        }
        var hasMore = false
        var nextPageFlag: String? = null
        if (list != null) {
            hasMore = list.size > pageSize
            if (hasMore) {
                // The cursor comes from the last row kept, index size-2, just as in the novel
                // fetch; markRead again runs only when refresh is false.
                list[list.size - 2]?.let { book ->
                    nextPageFlag = book.utime.toString()
                    if (!refresh) {
                        ReaderDBHelper.getAudioDao().markRead(book.utime)
                    }
                }
            }
        }
        if (hasMore && list != null) { list = list.subList(0, list.size - 1) }
        val bookHistoryBean = AudioHistoryBean()
        bookHistoryBean.setHasMore(hasMore)
        bookHistoryBean.setList(list)
        bookHistoryBean.setNextPageFlag(nextPageFlag)
        return bookHistoryBean.toJson()
    }
}
