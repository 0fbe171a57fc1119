package com.dz.business.reader.vm

import com.dz.business.reader.ReaderDatabase

class FetchNovelBook(private val vm: ReaderVM) {

    /**
     * Looks up the stored book by the view model's current book id.
     */
    suspend operator fun invoke() = ReaderDatabase.bookDao().queryBook(
        vm.bookId()
    )
}
