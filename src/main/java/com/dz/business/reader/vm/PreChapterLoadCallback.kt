/*
 * Wraps the view model's content load callback for previous-chapter loads. Start, finish and
 * result are passed through unchanged, except for the read position.
 */
package com.dz.business.reader.vm

import com.dz.business.reader.audio.TtsPlayer
import com.dz.business.reader.load.ContentLoadCallback
import com.dz.business.reader.load.LoadResult

class PreChapterLoadCallback(
    private val vm: ReaderVM,
    private val onNoMorePage: Boolean,
    private val isPreViewPayPage: Boolean
) : ContentLoadCallback {

    override fun onLoadResult(loadResult: LoadResult) {
        loadResult.content()?.file()?.let {
            if (onNoMorePage && isPreViewPayPage
                && !TtsPlayer.instance().isRunning()
            ) {
                // Position becomes Int.MAX_VALUE only when there are no more pages, the request
                // came from a pay preview, and TTS is idle. Otherwise it stays as loaded.
                it.pos = Int.MAX_VALUE
            }
        }
        // Passed on after the position change, so the view model gets the adjusted file.
        vm.contentLoadCallback().onLoadResult(loadResult)
    }

    override fun onLoadStart() = vm.contentLoadCallback().onLoadStart()

    override fun onLoadFinish() = vm.contentLoadCallback().onLoadFinish()
}
