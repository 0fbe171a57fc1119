package com.dz.business.video.utils

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.video.data.PreloadVideoBean

/**
 * What the video module keeps of the dramas the app lists and plays: the videos handed over for
 * preloading, the books not to preload, each book's last video info, the books of the current list
 * and the episode each book last played.
 */
object VideoInfoCacheManager {
    private val preloadQueue = LinkedHashSet<PreloadVideoBean>()
    private val ignoredIds = mutableSetOf<String>()
    private val videoInfos = mutableMapOf<String, VideoInfoVo>()
    private val bookList = mutableListOf<BookInfoVo>()
    private val lastChapters = mutableMapOf<String, String>()

    @Synchronized
    fun preloadVideos(videos: Set<PreloadVideoBean>) {
        preloadQueue.addAll(videos)
    }

    @Synchronized
    fun ignoreIds(bookIds: Set<String>) {
        ignoredIds.addAll(bookIds)
    }

    @Synchronized
    fun cacheVideoInfo(videoInfo: VideoInfoVo) {
        val bookId = videoInfo.bookId ?: return
        if (bookId !in ignoredIds) videoInfos[bookId] = videoInfo
    }

    @Synchronized
    fun updateBookList(books: List<BookInfoVo>?) {
        bookList.clear()
        books?.let { bookList.addAll(it) }
    }

    @Synchronized
    fun recordPlay(bookId: String, chapterId: String) {
        lastChapters[bookId] = chapterId
    }

    /** The watch history moved on: the book's last played episode is this one. */
    @Synchronized
    fun onHistoryUpdated(bookId: String?, chapterId: String?) {
        if (bookId != null && chapterId != null) lastChapters[bookId] = chapterId
    }

    /** Forgets what is kept of the book. */
    @Synchronized
    fun deleteVideo(bookId: String?) {
        videoInfos.remove(bookId)
        lastChapters.remove(bookId)
    }
}
