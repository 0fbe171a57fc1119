/*
 * Returns a callback that clears dramaListSwitching and disables player playback.
 */
package com.dz.business.detail.ui.page

internal fun NewPlayDetailActivity.landResolutionCancel(): () -> Unit = {
    dramaListSwitching = false
    setPlayerPlayEnabled(false)
}
