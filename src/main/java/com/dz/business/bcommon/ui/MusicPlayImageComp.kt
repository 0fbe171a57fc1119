/*
 * A single-song start/pause control that switches between three views: the static icon iv, the
 * arcLoading spinner and the lottieView animation. A click on the idle icon hides it, shows the
 * spinner and asks the listener to start, while a click in the playing state asks it to pause.
 * Song-changed and play-mode events from the music service then refresh the views and the shared
 * isPlaying flag. The flag counts as playing when the bound id is the current song or is in the
 * service's playlist. Binding refreshes at once and applies a white or gray icon set.
 */
package com.dz.business.bcommon.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.R
import com.dz.business.base.data.bean.MusicBean
import com.dz.business.base.databinding.BbaseMusicPlayCompBinding
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicService
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 可用于播放单个音频的组件
 */
class MusicPlayImageComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<BbaseMusicPlayCompBinding, MusicBean>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<MusicPlayImageComp.MusicActionListener> {
    /**
     * Set only by updatePlayingItemStatus and the play-mode handler, never by the click, so it
     * stays false while the spinner waits for an event.
     */
    private var isPlaying = false
    var isPlayList = false
    override var mActionListener: MusicActionListener? = null
    var pauseDrawable:Drawable? = null
    override fun initView() {
    }

    override fun initListener() {
        // The spinner shown here is cleared only by a later song or play-mode event. Because iv is
        // hidden meanwhile, no further click can reach this handler until then.
        registerClickAction(mViewBinding.iv) {
            if (!isPlaying) {
                mViewBinding.apply {
                    iv.visibility = GONE
                    arcLoading.visibility = VISIBLE
                }
                mActionListener?.onStartRequested()
            } else {
                mActionListener?.onPauseRequested()
            }
        }

    }

    override fun initData() {

    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)

        // Subscribes by tag only, without the lifecycle owner. If the event object is null, no
        // refresh is wired.
        MusicEvents.service.songChanged?.observe(lifecycleTag) {
            LogUtil.logDebug("MusicPlayImageComp1", "musicSongChanged")
            updatePlayingItemStatus()
        }

        MusicEvents.service.playModeChanged?.observe(lifecycleTag) {
            LogUtil.logDebug("MusicPlayImageComp1", "musicStatusChanged")
            // 0、3：恢复为未播放样式；2：按当前歌曲刷新
            when (it) {
                2 -> {
                    updatePlayingItemStatus()
                }

                0 -> {
                    mViewBinding.apply {
                        arcLoading.visibility = GONE
                        lottieView.visibility = GONE
                        iv.visibility = VISIBLE
                    }
                    isPlaying = false
                }

                3 -> {
                    mViewBinding.apply {
                        arcLoading.visibility = GONE
                        lottieView.visibility = GONE
                        iv.visibility = VISIBLE
                    }
                    isPlaying = false
                }
            }
        }
    }

    private fun updatePlayingItemStatus() {
        // Playlist membership counts as playing even when another song is current. A null answer
        // from isSongInPlaylist, or a missing service, counts as not playing.
        if (MusicService.service?.getCurrentSongId() == mData?.id || MusicService.service?.isSongInPlaylist(
                mData?.id
            ) == true
        ) {
            mViewBinding.apply {
                lottieView.visibility = VISIBLE
                iv.visibility = GONE
                arcLoading.visibility = GONE
            }
            isPlaying = true
        } else {
            mViewBinding.apply {
                arcLoading.visibility = GONE
                lottieView.visibility = GONE
                iv.visibility = VISIBLE
            }
            isPlaying = false
        }
    }

    interface MusicActionListener : ActionListener {
        fun onStartRequested()
        fun onPauseRequested()
    }

    /**
     * The state refresh inside bindData(MusicBean) runs before the colors and the listener are
     * set. The colors only change iv's image, so the visibility that was just computed is kept.
     */
    fun bindData(bid: String?, isPlaying: Boolean?, listener: MusicActionListener?, isPlayList:Boolean = false) {
        bindData(MusicBean(bid ?: "", isPlaying ?: false))
        this.isPlayList = isPlayList
        if (isPlayList) setColorWhite() else setColorGray()
        mActionListener = listener
    }

    override fun bindData(bean: MusicBean?) {
        super.bindData(bean)
        if (bean != null) {
            bean.id = bean.id ?: ""
        }
        mData = bean
        if(bean!= null){
            mViewBinding.iv.visibility = VISIBLE
        }
        // Runs even when bean is null, and then compares against a null id.
        updatePlayingItemStatus()
    }

    fun setCommonLottieFile(fileName: String) {
        // An empty name keeps the animation already loaded.
        if (fileName.isEmpty()) {
            return
        }
        mViewBinding.lottieView.setAnimation(fileName)
    }

    fun setColorGray() {
        // Night mode is read only when this is called, so a later theme switch needs another call
        // to change the icon.
        if (ThemeHelper.isNightMode()) {
            mViewBinding.arcLoading.setColorGrayNight()
            mViewBinding.iv.setImageResource(
                R.drawable.bbase_music_play_dz_night_theme
            )
        } else {
            mViewBinding.arcLoading.setColorGray()
            mViewBinding.iv.setImageResource(
                R.drawable.bbase_music_play
            )
        }
    }

    /**
     * Unlike the gray set, the white set has no night variant.
     */
    fun setColorWhite() {
        mViewBinding.arcLoading.setColorWhite()
        mViewBinding.iv.setImageResource(R.drawable.bbase_music_play_white)
    }

    override fun supportSkinTheme(): Boolean {
        return false
    }

}
