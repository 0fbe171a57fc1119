package com.dz.business.base.ui.player

/** Told the playing video's progress, so the next videos can be made ready at the right moment. */
interface PlayerRenderListener {
    fun onProgress(progress: Float, totalProgress: Int, vid: String?)
}
