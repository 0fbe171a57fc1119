/*
 * Publishes a finished content load result to the view model's live data and then to the global
 * error event. It then decides whether to ask the UI to open audio playback.
 */
package com.dz.business.reader.vm

import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.reader.ReaderEvents
import com.dz.business.reader.load.LoadResult
import com.dz.business.reader.ui.page.AudioOpener

class LoadCallbackOnResult(
    private val vm: ReaderVM,
    private val loadResult: LoadResult,
) {

    suspend operator fun invoke() {
        vm.loadResultLiveData().setValue(loadResult)
        ReaderEvents.instance().getErrorEvent().post(loadResult)
        //音频播放判断
        if (vm.shouldOpenAudio()) {
            // If a different audio type is active, opening is always requested. If the type
            // matches, it is requested only when the opener holds another book.
            if (AudioOpener.instance().currentAudioType() != FloatWindowManage.defaultAudioType()) {
                vm.audioOpenLiveData().setValue(true)
            } else {
                // 如已打开其他书，即本逻辑。
                if (!AudioOpener.instance().isCurrentBook(vm.bookId())) {
                    vm.audioOpenLiveData().setValue(true)
                }
            }
        }
    }
}
