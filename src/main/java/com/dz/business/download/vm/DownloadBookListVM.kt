package com.dz.business.download.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.download.data.DownloadBookItem
import com.dz.business.download.db.DownloadDatabase
import com.dz.foundation.router.RouteIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The download page: the dramas on the download list, those still downloading first, then the downloaded. */
class DownloadBookListVM : PageVM<RouteIntent>() {
    val bookListLiveData = CommLiveData<List<DownloadBookItem>>()

    /** Reads the download list (the books and episodes the select page and the downloader wrote). */
    fun loadBooks() {
        viewModelScope.launch(Dispatchers.IO) {
            val db = DownloadDatabase.getDatabase()
            val ing = mutableListOf<DownloadBookItem>()
            val complete = mutableListOf<DownloadBookItem>()
            db.getBookDao().getAllBooks().forEach { book ->
                val states = db.getChapterDao().getChaptersByBook(book.bookId).map { it.downloadState }
                val done = states.count { it == 2 }
                if (states.size > done) ing += DownloadBookItem(DownloadBookItem.TYPE_ING, book.bookId, book.bookName, states.size - done)
                if (done > 0) complete += DownloadBookItem(DownloadBookItem.TYPE_COMPLETE, book.bookId, book.bookName, done)
            }
            val items = mutableListOf<DownloadBookItem>()
            if (ing.isNotEmpty()) items += listOf(DownloadBookItem(DownloadBookItem.TYPE_TITLE, text = "下载中")) + ing
            if (complete.isNotEmpty()) items += listOf(DownloadBookItem(DownloadBookItem.TYPE_TITLE, text = "已下载")) + complete
            if (items.isEmpty()) items += DownloadBookItem(DownloadBookItem.TYPE_EMPTY)
            bookListLiveData.postValue(items)
        }
    }
}
