package com.dz.business.detail.interfaces

import com.dz.business.detail.enums.PlayMode

/**
 * What a detail-page layer is told by the page: the play mode it is set to (changePlayMode) and
 * a play-mode change it should show (onPlayModeChanged).
 */
interface DetailInterface {
    fun changePlayMode(playMode: PlayMode)

    fun onPlayModeChanged(playMode: PlayMode)
}
