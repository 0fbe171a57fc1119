/*
 * Provides the shared play-mode and orientation handling for detail-page overlay layers built on
 * VideoBaseLayer. Subclasses supply a BaseLayerListener that reports host flags: PIP, background
 * permission and normal-play permission. The base class reads those flags when holder events
 * arrive or the view detaches, and decides whether to reset, switch playMode or leave it alone.
 * Most state changes end in the subclass's refreshView, while changePlayMode only records the
 * mode. Recycler exposure callbacks are forwarded to RecyclerExposeHelper with this layer as the
 * subject.
 */
package com.dz.business.detail.layer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.detail.enums.BottomStyle
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.interfaces.DetailInterface
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.Orientation
import com.dz.business.video.enums.PlayState
import com.dz.business.video.layer.VideoBaseLayer
import com.dz.business.video.utils.VideoOrientationUtils
import com.dz.foundation.ui.utils.TopBarScrollHelper
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper

abstract class DetailBaseLayer<VB : ViewDataBinding?, M> : VideoBaseLayer<VB, M>,
    DetailInterface {

    var playMode: PlayMode = PlayMode.NORMAL

    /**
     * Null until the first orientationChanged call, and while it is null isLand falls back to the
     * orientation read from the context.
     */
    var orientation: Orientation? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * With a null listener every flag check fails, so release resets the layer, play and
     * background switch to NORMAL, and detaching does nothing.
     */
    abstract fun getBaseLayerListener(): BaseLayerListener?

    abstract fun refreshView()

    /**
     * Records the mode without redrawing, unlike onPlayModeChanged.
     */
    override fun changePlayMode(playMode: PlayMode) {
        this.playMode = playMode
    }

    /**
     * Any stored orientation other than Port counts as landscape.
     */
    fun isLand(): Boolean {
        return orientation?.let {
            orientation != Orientation.Port
        } ?: VideoOrientationUtils.isOrientationLand(context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaching resets the layer only outside PIP and only when normal play is allowed, so a
        // PIP layer keeps its state.
        if (getBaseLayerListener()?.isPipMode() != true) {
            if (getBaseLayerListener()?.isNormalPlayAllowed() == true) {
                reset()
            }
        }
    }

    override fun onEvent(event: String) {
        when (event) {
            "event_holder_release" -> {
                // Release resets in every case except outside PIP with normal play allowed, which
                // is exactly the case in which onDetachedFromWindow does reset.
                if (getBaseLayerListener()?.isPipMode() != true) {
                    if (getBaseLayerListener()?.isNormalPlayAllowed() == true) {
                        return
                    }
                }
                reset()

            }

            "event_holder_background" -> {
                // Only IMMERSIVE is dropped back to NORMAL, and hosts that allow background play
                // keep whatever mode they had.
                if (getBaseLayerListener()?.isBackgroundAllowed() == true) {
                    return
                }
                if (playMode == PlayMode.IMMERSIVE) {
                    onPlayModeChanged(PlayMode.NORMAL)
                }
            }

            "event_holder_play" -> {
                // PIP wins first; otherwise the mode becomes NORMAL unless the host allows normal
                // play, in which case the current mode is kept.
                if (getBaseLayerListener()?.isPipMode() == true) {
                    onPlayModeChanged(PlayMode.PIP)
                    return
                }

                if (getBaseLayerListener()?.isNormalPlayAllowed() == true) {
                    return
                }
                onPlayModeChanged(PlayMode.NORMAL)
            }

            "density_changed",
            "payload_is_charge_changed" -> {
                // Density and charge-payload changes only need a redraw of the current state.
                refreshView()
            }
        }
    }

    override fun onGestureEnd(gesture: GestureType) {
        refreshView()
    }

    override fun onPlayModeChanged(playMode: PlayMode) {
        this.playMode = playMode
        refreshView()
    }

    override fun orientationChanged(orientation: Orientation) {
        // Ignored in PIP and for repeated values. The first value is only stored, with no redraw;
        // later changes redraw, and when AppSettings.getDarkMode() is true they also set playMode
        // to NORMAL first.
        if (playMode == PlayMode.PIP) return
        if (orientation == this.orientation) return
        if (this.orientation == null) {
            this.orientation = orientation
            return
        }
        this.orientation = orientation
        if (AppSettings.getDarkMode()) {
            playMode = PlayMode.NORMAL
        }
        refreshView()
    }

    /**
     * Returns the layer to NORMAL and VISIBLE, then redraws; subclasses may extend this.
     */
    open fun reset() {
        playMode = PlayMode.NORMAL
        visibility = View.VISIBLE
        refreshView()
    }

    abstract override fun initView()

    abstract override fun initData()

    abstract override fun initListener()

    abstract override fun onGestureStart(gesture: GestureType)

    abstract override fun onPlayStateChanged(playState: PlayState)

    abstract override fun onSpeedPressTipEnd()

    abstract override fun onSpeedPressTipStart()

    /**
     * Gives each listed view the same alpha through TopBarScrollHelper; with no views it does
     * nothing.
     */
    fun setAlpha(alpha: Float, vararg views: View) {
        for (view in views) {
            TopBarScrollHelper.setViewAlpha(view, alpha)
        }
    }

    /**
     * All exposure and recycler lookups delegate to RecyclerExposeHelper, passing this layer as
     * the item view.
     */
    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(view: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, view)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun nestExpose(view: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, view)
    }

    override fun onCreateRecyclerViewItem(parent: DzRecyclerView, holderView: View): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, parent, holderView)
    }

    override fun onExpose(viewExpose: Boolean) {
        RecyclerExposeHelper.onExpose(this, viewExpose)
    }

    /**
     * Supplied by the hosting page; the flags are queried again on each event rather than cached.
     */
    interface BaseLayerListener {
        fun isBackgroundAllowed(): Boolean
        fun isNormalPlayAllowed(): Boolean
        fun isPipMode(): Boolean

        fun getBottomStyle2(): BottomStyle
    }

}
