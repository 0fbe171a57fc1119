package com.dz.business.reader.ui.page

import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.reader.R
import com.dz.business.reader.ReaderDBHelper
import com.dz.business.reader.audio.TtsPlayer
import com.dz.business.reader.repository.entity.AudioChapterEntity
import com.dz.business.reader.repository.entity.NovelChapterEntity
import com.dz.foundation.base.module.AppModule
import com.dz.platform.common.toast.ToastManager
import unnamed.CoroutineUtils

/**
 * The book being listened to (an audiobook, or a novel read out), which the floating audio bar and the reader service
 * act on: its type, the chapter reached and its cover.
 */
class AudioOpener private constructor() {
    companion object {
        private val opener by lazy { AudioOpener() }

        fun instance(): AudioOpener = opener
    }

    private var audioType = FloatWindowManage.defaultAudioType()

    private var running = false

    private var bookId: String? = null

    private var audioChapter: AudioChapterEntity? = null

    private var novelChapter: NovelChapterEntity? = null

    private var bookCover: String? = null

    fun isRunning(): Boolean = running

    fun getAudioType(): Int = audioType

    /** The id of the book being listened to ("" when none). */
    fun getVoiceName(): String = if (running) bookId.orEmpty() else ""

    fun getAudioChapter(): AudioChapterEntity? = audioChapter

    fun getNovelChapter(): NovelChapterEntity? = novelChapter

    fun getBookCover(): String = bookCover.orEmpty()

    /** Where the book was opened from: openBook is given none (its page gets it in the route intent). */
    fun getSourceJson(): String? = null

    /**
     * Opens the audiobook [id]: it becomes the book listened to, at the chapter its listening history reached (the
     * history row also gives its cover and chapter count).
     */
    fun openBook(id: String?) {
        exit(false)
        running = true
        audioType = FloatWindowManage.audioType()
        bookId = id
        val chapter = AudioChapterEntity(id, null)
        audioChapter = chapter
        novelChapter = null
        bookCover = null
        CoroutineUtils.launch {
            val stored = ReaderDBHelper.getAudioDao().queryAudioBook(id)
            if (audioChapter !== chapter) return@launch
            if (running) TtsPlayer.get().open(stored?.total_chapter_num ?: 0)
            stored ?: return@launch
            chapter.cid = stored.cur_cid
            bookCover = stored.coverurl
        }
    }

    /**
     * Stops listening; [showToast]: tells the user. The book and chapter stay known until another is opened: the bar's
     * close stores them in the history after it stops.
     */
    fun exit(showToast: Boolean) {
        TtsPlayer.get().stop()
        running = false
        if (showToast) ToastManager.showText(AppModule.getApplication().getString(R.string.reader_listening_exited))
    }
}
