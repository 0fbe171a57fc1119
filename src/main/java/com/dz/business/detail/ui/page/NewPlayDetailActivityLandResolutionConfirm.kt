/*
 * Returns a dialog callback that ignores its dialog argument, re-enables player playback and
 * switches the view model to IMMERSIVE play mode.
 */
package com.dz.business.detail.ui.page

import com.dz.business.detail.enums.PlayMode
import com.dz.platform.common.base.ui.dialog.PDialogComponent

internal fun NewPlayDetailActivity.landResolutionConfirm(): (PDialogComponent<*>) -> Unit = {
    setPlayerPlayEnabled(true)
    val state = mViewModel
    state.setPlayMode2(PlayMode.IMMERSIVE)
}
