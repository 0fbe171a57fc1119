/*
 * Plays a local video file into a TextureView through a single MediaPlayer, starting and pausing
 * it as the view's visibility, its ViewPager page and its surface come and go. show() sets the
 * data source, reads the video size, prepares synchronously and applies the mute setting, and may
 * start playback at once. Otherwise playback starts later through play(), reached from
 * onSurfaceTextureAvailable, onPageSelected or the optional global-layout listener. play() does
 * nothing until show() has set playFlag, and only runs while the view has a visible rectangle.
 * Most methods return early once release() has set isReleased, because a released MediaPlayer
 * cannot be used again.
 */
package com.oblatix.adsdk.res

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.oblatix.adsdk.ext.adLog
import java.io.File

class VideoResourcePlayer(
    private val viewPager: ViewPager?,
    private val textureView: TextureView,
    private val listener: AdVideoLoadListener?,
    private val param: AdResourceDisplayParam = AdResourceDisplayParam()
) : AdResourceDisplay, TextureView.SurfaceTextureListener, ViewPager.OnPageChangeListener,
    MediaPlayer.OnCompletionListener {

    companion object {
        const val TAG = "VideoResourcePlayer"
        /**
         * Stands for having no ViewPager: both the captured page and the live page fall back to
         * it, so without a pager they always compare equal and only visibility decides.
         */
        const val DEFAULT_ITEM = -1
    }

    private val mediaPlayer: MediaPlayer = MediaPlayer()
    private var width: Int = 0
    private var height: Int = 0
    private var isReleased: Boolean = false
    private var duration: Int = 0
    /**
     * Makes onAdVideoPlayStart fire only once, even across later pause and resume cycles.
     */
    private var playStart: Boolean = false
    /**
     * Page index captured at construction; the player treats that page as its own and plays only
     * while the pager shows it.
     */
    private var currentItem = DEFAULT_ITEM
    private val rect = Rect()
    private val loc = intArrayOf(0, 0)
    /**
     * Becomes true in show(); until then play() returns without starting the player.
     */
    private var playFlag = false
    private var file: File? = null
    private var videoSurface: Surface? = null
    /**
     * On each layout pass, if the pager still shows the captured page, plays when the view has a
     * visible rect and a nonzero screen position, and pauses otherwise; a location of (0,0) counts
     * as not visible.
     */
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val currentItem = viewPager?.currentItem ?: DEFAULT_ITEM
        if (this.currentItem == currentItem) {
            textureView.getLocationOnScreen(loc)
            val visible =
                textureView.getGlobalVisibleRect(rect) && (loc[0] != 0 || loc[1] != 0)
            adLog("$TAG, onGlobalLayout, visible:$visible")
            if (visible) {
                play()
            } else {
                pause()
            }
        }
    }

    init {
        mediaPlayer.isLooping = this.param.isRepeat
        textureView.surfaceTextureListener = this
        if (this.param.needGlobalLayoutListener) {
            textureView.viewTreeObserver.addOnGlobalLayoutListener(this.onGlobalLayoutListener)
        }
        // Setting the listener does not report a texture that already exists, so an existing
        // surface is wired to the player here.
        textureView.surfaceTexture?.let {
            videoSurface = Surface(it)
            mediaPlayer.setSurface(videoSurface)
        }
        viewPager?.addOnPageChangeListener(this)
        this.currentItem = viewPager?.currentItem ?: DEFAULT_ITEM
    }

    /**
     * Toggles mute: when unmuted, volume goes to 0, otherwise to 1, and the flag flips only if
     * setVolume did not throw; returns the new state, or the stored state unchanged after release.
     */
    override fun changeVolume(): Boolean {
        if (isReleased) {
            return this.param.isMute
        }
        try {
            if (!param.isMute) {
                mediaPlayer.setVolume(0f, 0f)
            } else {
                mediaPlayer.setVolume(1f, 1f)
            }
            param.isMute = !param.isMute
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return param.isMute
    }

    override fun getCurrentPosition(): Int {
        return mediaPlayer.currentPosition
    }

    override fun getDuration(): Int {
        // Caches the first positive duration; a zero or negative result, such as one read before
        // prepare, is queried again on the next call.
        if (this.duration > 0) {
            return this.duration
        }
        this.duration = mediaPlayer.duration
        return this.duration
    }

    override fun getVideoHeight(): Int {
        return height
    }

    /**
     * Reads the duration in milliseconds from the file's metadata; returns -1 when no file is set,
     * the file is gone, the key is absent (the empty fallback fails toInt) or the value is not
     * numeric.
     */
    override fun getVideoTotalTime(): Int {
        if (file == null || !file!!.exists()) {
            return -1
        }
        val retr = MediaMetadataRetriever()
        retr.setDataSource(file!!.absolutePath)
        val time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: ""
        retr.release()
        var du: Int = -1
        try {
            du = time.toInt()
        } catch (e: NumberFormatException) {
        }
        return du
    }

    override fun getVideoView(): View {
        return this.textureView
    }

    override fun getVideoWidth(): Int {
        return width
    }

    /**
     * The host lifecycle hooks only forward to the interface defaults and change no player state.
     */
    override fun hostDestroy() {
        super.hostDestroy()
    }

    override fun hostPause() {
        super.hostPause()
    }

    override fun hostResume() {
        super.hostResume()
    }

    override fun hostStart() {
        super.hostStart()
    }

    override fun hostStop() {
        super.hostStop()
    }

    /**
     * Registered in show(); a looping MediaPlayer does not report completion, so this fires only
     * when isRepeat is off.
     */
    override fun onCompletion(mpr: MediaPlayer?) {
        listener?.onAdVideoPlayEnd(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Resumes only when the pager returns to the captured page and pauses on every other page.
     */
    override fun onPageSelected(position: Int) {
        if (position == currentItem) {
            play()
        } else {
            pause()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (isReleased) {
            return
        }
        try {
            val old = this.videoSurface
            this.videoSurface = Surface(surface)
            this.mediaPlayer.setSurface(this.videoSurface)
            // The old surface is released only after the player has switched to the new one, so
            // the player never points at a released surface.
            old?.release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Resumes playback if show() has already run and the view is visible.
        play()
    }

    /**
     * Pauses and releases the surface. The player stays alive so a later surface can resume it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (isReleased) {
            return true
        }
        try {
            this.mediaPlayer.pause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.videoSurface?.release()
        this.videoSurface = null
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun pause() {
        if (isReleased) {
            return
        }
        try {
            // Pauses only a playing player; a failure is reported as a play failure with code 11.
            if (this.mediaPlayer.isPlaying) {
                this.mediaPlayer.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onAdVideoPlayFail(11, "player pause fail:${e.message}")
        }

    }

    override fun play() {
        if (isReleased) {
            return
        }
        // Unlike the layout listener, this checks only for a visible rect and not the screen
        // position.
        val visible = textureView.getGlobalVisibleRect(rect)
        adLog("$TAG, play, visible:$visible playFlag:$playFlag")
        if (!visible) {
            return
        }
        if (this.playFlag) {
            try {
                if (this.mediaPlayer.isPlaying) {
                    // Returns early so an already playing player is not started twice.
                    return
                }
                this.mediaPlayer.start()
                if (!this.playStart) {
                    listener?.onAdVideoPlayStart(this)
                    this.playStart = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                listener?.onAdVideoPlayFail(11, "player play fail:${e.message}")
            }
        }
    }

    override fun release() {
        if (isReleased) {
            return
        }
        // Set first, so repeated calls and any callback that arrives later return early.
        this.isReleased = true
        // Listeners are removed before the player is freed, so page and layout events cannot reach
        // a released player.
        viewPager?.removeOnPageChangeListener(this)
        textureView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        try {
            mediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally because stop() can throw in states such as idle, and the player and
            // surface must be freed regardless.
            mediaPlayer.release()
            videoSurface?.release()
            videoSurface = null
        }
    }

    override fun setVideoMute(isMute: Boolean) {
        if (isReleased) {
            return
        }
        try {
            if (isMute) {
                mediaPlayer.setVolume(0f, 0f)
            } else {
                mediaPlayer.setVolume(1f, 1f)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The mute flag is stored even if setVolume threw, unlike changeVolume.
        param.isMute = isMute
    }

    override fun show(file: File, playWhenReady: Boolean) {
        try {
            this.playFlag = true
            this.file = file
            // Any failure in this outer block, such as a bad path, a failed prepare or a
            // non-numeric size, is reported through onVideoLoadFail with code 11.
            this.mediaPlayer.setDataSource(file.absolutePath)
            val retr = MediaMetadataRetriever()
            retr.setDataSource(file.absolutePath)
            this.width =
                retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let { Integer.parseInt(it) } ?: 0
            this.height =
                retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let { Integer.parseInt(it) } ?: 0
            retr.release()
            // prepare() blocks the calling thread until the file is ready to play.
            this.mediaPlayer.prepare()
            this.mediaPlayer.setOnCompletionListener(this)
            listener?.onVideoLoadSuccess(this, width, height)
            try {
                if (this.param.isMute) {
                    mediaPlayer.setVolume(0f, 0f)
                } else {
                    mediaPlayer.setVolume(1f, 1f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Starts here only if a surface already exists, the view is visible and the
                // captured page is selected. Otherwise onSurfaceTextureAvailable, page selection
                // or layout starts it later through play().
                if (playWhenReady && textureView.surfaceTexture != null &&
                    textureView.getGlobalVisibleRect(rect) &&
                    (viewPager?.currentItem ?: DEFAULT_ITEM) == currentItem
                ) {
                    this.mediaPlayer.start()
                    listener?.onAdVideoPlayStart(this)
                    this.playStart = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A start failure is reported as a play failure, separate from the load failure
                // path below.
                listener?.onAdVideoPlayFail(11, "player start fail:${e.message}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onVideoLoadFail(11, "player show fail:${e.message}")
        }
    }

}
