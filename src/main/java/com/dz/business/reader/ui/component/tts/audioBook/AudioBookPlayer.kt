/*
 * Declares the contract for an audio-book player. Observers read the book data, the current
 * chapter, progress, play state and recommended books as LiveData. Callers drive playback with
 * play, pause, skipNext and the chapter, progress and voice setters, open a book from a
 * BookOpenBean, and call release when done.
 */
package com.dz.business.reader.ui.component.tts.audioBook

import androidx.lifecycle.LiveData
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.reader.data.BookOpenBean
import com.dz.business.reader.data.NovelSpeedVo
import com.dz.business.reader.repository.entity.AudioChapterEntity

interface AudioBookPlayer {
    fun getAudioBookData(): LiveData<AudioBookData?>

    fun setChapter(currentChapter: AudioChapterEntity): Unit

    fun getCurrentChapter(): LiveData<AudioChapterEntity?>

    fun getProgress(): LiveData<Int>

    fun setProgress(progress: Int): Unit

    fun getPlayState(): LiveData<Int>

    fun getSpeedVo(): NovelSpeedVo

    fun getRecommendBooks(): LiveData<List<BookInfoVo>?>

    fun play(): Unit

    fun pause(): Unit

    fun skipNext(): Unit

    /**
     * 发音人
     */
    fun setTimbre(timbre: String): Unit

    fun openBook(bookOpenBean: BookOpenBean)

    fun release(): Unit
}
