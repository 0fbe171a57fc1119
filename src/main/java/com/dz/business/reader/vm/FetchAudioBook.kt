/*
 * Suspending query of the audio book row matching the view model's book id.
 */
package com.dz.business.reader.vm

import com.dz.business.reader.ReaderDBHelper

class FetchAudioBook(private val vm: ReaderVM) {

    suspend operator fun invoke() = ReaderDBHelper.getAudioDao().queryAudioBook(
        vm.bookId()
    )
}
