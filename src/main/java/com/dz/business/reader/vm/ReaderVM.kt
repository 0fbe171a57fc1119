package com.dz.business.reader.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.reader.intent.ReaderIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.reader.repository.entity.NovelBookEntity

/**
 * The reader page's view model: the book its route intent opened and that book's stored reading progress.
 */
class ReaderVM : PageVM<ReaderIntent>() {
    private val bookInfo = CommLiveData<NovelBookEntity>()

    fun bookId(): String? = routeIntent?.bookId

    /** The book's progress as last stored (posted when the page refreshes it). */
    fun bookInfoLiveData(): CommLiveData<NovelBookEntity> = bookInfo
}
