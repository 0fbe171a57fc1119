/*
 * Suspending query of the novel book row matching the view model's book id.
 */
package com.dz.business.reader.vm

import com.dz.business.reader.ReaderDBHelper

class FetchNovelBook(private val vm: ReaderVM) {

    suspend operator fun invoke() = ReaderDBHelper.getNovelBookDao().queryBook(
        vm.bookId()
    )
}
