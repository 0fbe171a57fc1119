package com.dz.business.video.layer

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.ViewDataBinding
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.Orientation
import com.dz.business.video.enums.PlayState
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * A layer drawn over the player: the page hands each layer the player's state changes, gestures,
 * rotation and the named events of the page.
 */
abstract class VideoBaseLayer<VB : ViewDataBinding?, M> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<VB, M>(context, attrs, defStyleAttr) {

    abstract fun onPlayStateChanged(playState: PlayState)

    abstract fun onGestureStart(gesture: GestureType)

    open fun onGestureEnd(gesture: GestureType) {}

    abstract fun onSpeedPressTipStart()

    abstract fun onSpeedPressTipEnd()

    open fun orientationChanged(orientation: Orientation) {}

    open fun onEvent(event: String) {}
}
