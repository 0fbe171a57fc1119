package com.dz.business.detail.ui.page

import com.dz.business.detail.databinding.DetailActivityNewPlayDetailBinding
import com.dz.business.detail.vm.VideoListVM

/**
 * Base of the detail player pages (what the PiP delegate closes, and whose dialogs it hides when a
 * new one opens).
 */
abstract class BaseDetailPlayerActivity : PipPlayerActivity<DetailActivityNewPlayDetailBinding, VideoListVM>() {

    /** Closes the page; without its closing transition when silent (the small window's close). */
    open fun close(silent: Boolean) {
        finish()
        if (silent) overridePendingTransition(0, 0)
    }
}
