/*
 * Shows a floating mini player that works in one of two modes, music or book text-to-speech,
 * chosen by the string given to bindData. subscribeEvent registers observers for both modes up
 * front, and each observer returns early unless mediaType matches its mode, so a later bindData
 * can switch modes without subscribing again. Clicks on the cover, the play button and the close
 * views go through mediaType to MusicService or ReaderAudioService. Every state change passes
 * through showLoadingStatus, showPlayStatus and the shared rotateAnimation, which spins the cover.
 * Covers load circle-cropped through Glide, and a palette taken from the cover tints the rounded
 * background.
 */
package com.dz.business.bcommon.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.dz.business.base.BBaseMC
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicService
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.reader.ReaderEvents
import com.dz.business.base.utils.ImageUtil
import com.dz.business.bcommon.FloatMediaType
import com.dz.business.bcommon.R
import com.dz.business.bcommon.databinding.BcommonMenuAudioFloatCompBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import unnamed.AppEvents

/**
 * 书籍和音乐悬浮播放组件
 * 统一处理音乐和听书TTS两种播放模式
 * */
class MenuAudioFloatComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : UIConstraintComponent<BcommonMenuAudioFloatCompBinding, String>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * DATA_MUSIC is the only bindData value that selects music mode; null or any other string
     * selects text-to-speech.
     */
    companion object {
        const val DATA_MUSIC = "MUSIC"
        private const val TAG = "MenuAudioFloatComp"
    }

    /** 当前悬浮窗类型状态 */
    private var mediaType: FloatMediaType = FloatMediaType.MUSIC

    /** 书籍封面旋转动画 */
    private lateinit var rotateAnimation: ObjectAnimator

    /** 关闭悬浮窗 */
    private fun closeComp() {
        // Closing branches on the current mode, and both branches mark the window as user-closed
        // in FloatWindowManage. Only the music branch hides this view and posts collapseEvent
        // false.
        LogUtil.logDebug(TAG, "closeComp mediaType=$mediaType")
        when (mediaType) {
            FloatMediaType.MUSIC -> {
                // 音乐：关闭悬浮窗
                FloatWindowManage.instance.setUserClosed(true)
                MusicService.service?.exit(true)
                visibility = GONE
                HomeEvents.get().collapseEvent.post(false)
            }
            FloatMediaType.AUDIO_TTS -> {
                // When ReaderAudioService.service is null, both calls in this block are skipped,
                // but the user-closed flag below is still set.
                ReaderAudioService.service?.let {
                    it.playNextChapter()
                    it.stopTTS(true)
                }
                FloatWindowManage.instance.setUserClosed(true)
                ReaderAudioService.service?.setTimbre(FloatWindowManage.defaultTimbre)
            }
            else -> {}
        }
    }

    /**
     * 从Palette获取阴影颜色
     *
     * @param view 视图
     * @param palette 调色板
     * @return 阴影颜色
     */
    @ColorInt
    private fun getColorFromPalette(view: View, palette: Palette?): Int {
        // This fallback is used when palette is null or when it has no dominant swatch.
        var colorInt = ContextCompat.getColor(view.context, R.color.common_FF3C3C3C) // 默认

        palette?.dominantSwatch?.let {
            val hsl = it.hsl
            // Only lightness is replaced, so hue and saturation survive. For example, a swatch
            // with HSL (200, 0.5, 0.8) becomes (200, 0.5, 0.3): the same blue, made darker.
            hsl[2] = 0.3f  // 降低亮度（0-1范围，值越小越暗）
            colorInt = ColorUtils.HSLToColor(hsl)
        }
        return colorInt
    }

    /** 点击封面或播放栏 */
    private fun onMainAreaClick() {
        // The root layout and the cover both route here. Each mode calls its own service, and
        // nothing happens when that service is null.
        when (mediaType) {
            FloatMediaType.MUSIC -> {
                LogUtil.logDebug(TAG, "onMainAreaClick MUSIC")
                MusicService.service?.release()
            }
            FloatMediaType.AUDIO_TTS -> {
                ReaderAudioService.service?.releaseAudio()
            }
            else -> {}
        }
    }

    /**
     * 处理TTS状态变化
     *
     * @param status TTS状态值
     */
    private fun onTtsStatusChanged(status: Int) {
        // The status codes are compared with BBaseMC.viewTypeBanner and BBaseMC.viewTypeList. Any
        // other value, including 0 from bindData when the service is null, takes the paused
        // branch.
        when (status) {
            BBaseMC.viewTypeBanner -> showLoadingStatus()  // 加载中
            BBaseMC.viewTypeList -> {                      // 播放中
                showPlayStatus()
                mViewBinding.ivPlay.setCenterImg(R.drawable.bcommon_ic_tts_float_pause)
                resumeRotation()
            }
            else -> {                                         // 暂停/停止
                showPlayStatus()
                // 播放键居中显示"播放"图标
                mViewBinding.ivPlay.setCenterImg(R.drawable.bcommon_ic_tts_float_play)
                // pause() keeps the animator at its current angle, so resumeRotation can continue
                // from that angle.
                rotateAnimation.pause()
            }
        }
    }

    /**
     * 恢复封面旋转
     */
    private fun resumeRotation() {
        // An animator that was paused still counts as running, so resume() picks it up where it
        // stopped. After cancel(), as in showLoadingStatus, isRunning is false, so start() spins
        // again from 0°.
        if (!rotateAnimation.isRunning) {
            rotateAnimation.start()
        } else {
            rotateAnimation.resume()
        }
    }

    /**
     * 设置阴影
     *
     * @param view 视图
     * @param palette 调色板
     */
    private fun setShadow(view: View, palette: Palette?) {
        // Both gradient stops get the same color, so the background is one solid tint with 24dp
        // corners.
        val color = getColorFromPalette(view, palette)
        val dimens = ScreenUtil.dp2px(context, 24).toFloat()
        // 创建渐变背景
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, color)
        ).apply {
            shape = GradientDrawable.RECTANGLE
            // GradientDrawable takes one x and one y radius per corner, which is why there are
            // eight values.
            cornerRadii = floatArrayOf(
                dimens, dimens,  // 左上
                dimens, dimens,  // 右上
                dimens, dimens,  // 右下
                dimens, dimens   // 左下
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
        view.background = gradientDrawable
    }

    /** 显示加载中状态（隐藏播放/暂停图标，显示loading动画） */
    private fun showLoadingStatus() {
        LogUtil.logDebug(
            TAG,
            "showLoadingStatus: before ivPlay=${mViewBinding.ivPlay.visibility} loading=${mViewBinding.loading.visibility}"
        )
        // INVISIBLE keeps the play button's space in the layout, so the loading animation appears
        // without the view shifting. cancel() also resets the rotation, so the next resume starts
        // a fresh turn.
        mViewBinding.ivPlay.visibility = View.INVISIBLE
        mViewBinding.loading.visibility = View.VISIBLE
        mViewBinding.loading.playAnimation()
        rotateAnimation.cancel()
    }

    /** 显示播放/暂停状态（恢复图标显示，隐藏loading动画） */
    private fun showPlayStatus() {
        LogUtil.logDebug(
            TAG,
            "showPlayStatus: before ivPlay=${mViewBinding.ivPlay.visibility} loading=${mViewBinding.loading.visibility}"
        )
        // The animation is stopped before the loading view is hidden, so it does not keep running
        // while out of sight.
        mViewBinding.loading.cancelAnimation()
        mViewBinding.loading.visibility = View.GONE
        mViewBinding.ivPlay.visibility = View.VISIBLE
    }

    private fun subscribeAudioBookEvents(owner: LifecycleOwner, tag: String) {
        LogUtil.logDebug(TAG, "subscribeAudioBookEvents: 注册TTS事件监听")
        // A page event treats TTS as playing: it refreshes progress from getPlaybackState, which
        // is 0 without a service, shows the pause icon and spins the cover. Only after that is the
        // event value passed to setSpeed, and a null value skips just the setSpeed call.
        ReaderEvents.Events.pageEvent.observe(owner, tag) {
            if (mediaType != FloatMediaType.AUDIO_TTS) return@observe
            val progress = ReaderAudioService.service?.getPlaybackState() ?: 0
            mViewBinding.ivPlay.setProgress(progress, true)
            mViewBinding.ivPlay.setCenterImg(R.drawable.bcommon_ic_tts_float_pause)
            showPlayStatus()
            resumeRotation()
            ReaderAudioService.service?.setSpeed(it ?: return@observe)
        }
        ReaderEvents.Events.statusEvent.observe(owner, tag) {
            if (mediaType != FloatMediaType.AUDIO_TTS) return@observe
            LogUtil.logDebug(TAG, "ttsStatusChanged status=$it")
            // A null status is dropped, leaving the UI as it was.
            onTtsStatusChanged(it ?: return@observe)
        }
        // 加载状态变化时显示/隐藏loading动画
        ReaderEvents.Events.progressEvent.observe(owner, tag) {
            if (mediaType != FloatMediaType.AUDIO_TTS) return@observe
            LogUtil.logDebug(TAG, "ttsLoadingChanged state=$it")
            // A positive value shows loading. A null, zero or negative value restores the play
            // button.
            if ((it ?: 0) > 0) {
                showLoadingStatus()
            } else {
                showPlayStatus()
            }
        }
        // observeForever is not bound to the owner's lifecycle, so this handler also hears values
        // while the owner is stopped; subscribeEvent removes it when the owner is destroyed.
        AppEvents.events.observeUrl().observeForever(tag) { url ->
            if (mediaType != FloatMediaType.AUDIO_TTS) return@observeForever
            // Only the exact strings "pause" and "resume" act; any other value is ignored.
            if (url == "pause") {
                ReaderAudioService.service?.pauseAudio()
            } else if (url == "resume") {
                ReaderAudioService.service?.hideAudioPlayer()
            }
        }
    }

    private fun subscribeMusicEvents(owner: LifecycleOwner, tag: String) {
        MusicEvents.service?.playModeChanged?.observe(owner, tag) {
            if (mediaType != FloatMediaType.MUSIC) return@observe
            LogUtil.logDebug(
                TAG,
                "music statusChanged status=$it ivPlay=${mViewBinding.ivPlay.visibility} loading=${mViewBinding.loading.visibility}"
            )
            // Status values 1 and 7 show loading, and bindData checks the same two values from
            // getPlayProgress, so the two lists must be kept in step. Any other value redraws the
            // icon and the rotation from isPlaying.
            if (it == 1 || it == 7) {
                showLoadingStatus()
            } else {
                updateMusicPlayState()
            }
        }
        MusicEvents.service?.songChanged?.observe(owner, tag) {
            if (mediaType != FloatMediaType.MUSIC) return@observe
            LogUtil.logDebug(TAG, "music songChanged name=${it.name}")
            // A song change replaces both the cover and the scrolling title. The title is not
            // reset to visible here; bindData does that for music mode.
            updateCoverUrl(it.coverUrl)
            mViewBinding.tvSongName.text = it.name
        }
        MusicEvents.service?.positionChanged?.observe(owner, tag) {
            if (mediaType != FloatMediaType.MUSIC) return@observe
            // Progress is read from getPlayMode at the moment the event arrives, not from the
            // event value, and defaults to 0 without a service.
            val progress = MusicService.service?.getPlayMode() ?: 0
            mViewBinding.ivPlay.setProgress(progress, true)
        }
        // Registered with observeForever like the TTS url handler, and removed with it when the
        // owner is destroyed.
        AppEvents.events.observeToken().observeForever(tag) { token ->
            if (mediaType != FloatMediaType.MUSIC) return@observeForever
            if (token == "pause") {
                // The flag lives on the shared FloatWindowManage instance, so it survives until
                // the matching "resume" reads it. It must be stored before playNext runs, because
                // it reflects the player state at that moment.
                FloatWindowManage.instance.wasMusicPlayingBeforeHide = MusicService.service?.isPlaying() == true
                LogUtil.logDebug(
                    TAG,
                    "toggleMusic pause, wasMusicPlayingBeforeHide=${FloatWindowManage.instance.wasMusicPlayingBeforeHide}"
                )
                MusicService.service?.playNext()
            } else if (token == "resume") {
                // A "resume" without an earlier "pause" reads whatever value the flag last held.
                if (FloatWindowManage.instance.wasMusicPlayingBeforeHide) {
                    LogUtil.logDebug(TAG, "toggleMusic resume, 进入前在播放，恢复音乐")
                    MusicService.service?.releasePlayer()
                } else {
                    LogUtil.logDebug(TAG, "toggleMusic resume, 进入前未播放，不恢复")
                }
            }
        }
    }

    /** 播放/暂停切换 */
    private fun togglePlay() {
        // In music mode the button always calls stopPlayer. In text-to-speech mode it calls
        // resetAudio and then reads getSleepTimer twice.
        when (mediaType) {
            FloatMediaType.MUSIC -> {
                MusicService.service?.stopPlayer()
            }
            FloatMediaType.AUDIO_TTS -> {
                ReaderAudioService.service?.resetAudio()
                FloatWindowManage.instance
                    .setTtsPlaying(ReaderAudioService.service?.getSleepTimer() == BBaseMC.viewTypeList)
                // viewTypeList is the same value that onTtsStatusChanged treats as playing.
                // setTtsPlaying records that comparison before playNextChapter is called.
                if (ReaderAudioService.service?.getSleepTimer() == BBaseMC.viewTypeList) {
                    ReaderAudioService.service?.playNextChapter()
                }
            }
            else -> {}
        }
    }

    /** 更新封面 */
    private fun updateCover() {
        // In text-to-speech mode, the string from getBookTitle is passed on as the image to load.
        // A null or empty result falls back to the placeholder.
        val url = when (mediaType) {
            FloatMediaType.MUSIC -> MusicService.service?.getCurrentCoverUrl()
            FloatMediaType.AUDIO_TTS -> ReaderAudioService.service?.getBookTitle()
        }
        updateCoverUrl(url)
    }

    private fun updateCoverUrl(url: String?) {
        // The placeholder is chosen each time from the current night mode, which is why
        // notifyThemeApplied calls updateCover again.
        val errorImageRes = if (ThemeHelper.isNightMode()) {
            R.drawable.bbase_ic_cover_square_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_square
        }
        // With no URL, only the placeholder is loaded and the palette step is skipped, so the
        // background keeps its last tint.
        if (url.isNullOrEmpty()) {
            Glide.with(context)
                .load(errorImageRes)
                .apply(RequestOptions().circleCrop())
                .into(mViewBinding.ivBookCover)
            return
        }
        val errorRequest: RequestBuilder<Drawable> = Glide.with(context)
            .load(errorImageRes)
            .apply(RequestOptions().circleCrop())
        Glide.with(context).load(url).apply(RequestOptions().circleCrop()).error(errorRequest)
            .into(mViewBinding.ivBookCover)
        // Any exception thrown while loadPalette is being called is discarded, so a palette
        // failure cannot block the cover that Glide has already requested.
        runCatching {
            ImageUtil.loadPalette(mViewBinding.rootLayout, url) {
                setShadow(mViewBinding.rootLayout, it)
            }
        }
    }

    /**
     * 更新音乐播放状态
     */
    private fun updateMusicPlayState() {
        // The icon is updated only after showPlayStatus has made the play button visible again, so
        // this order matters.
        showPlayStatus()
        val isPlaying = MusicService.service?.isPlaying() == true
        LogUtil.logDebug(
            TAG,
            "updateMusicPlayState: playing=$isPlaying ivPlay=${mViewBinding.ivPlay.visibility} loading=${mViewBinding.loading.visibility} ← ivPlay仍INVISIBLE时图标更新无效"
        )
        mViewBinding.ivPlay.setCenterImg(if (isPlaying) R.drawable.bcommon_ic_tts_float_pause else R.drawable.bcommon_ic_tts_float_play)
        if (isPlaying) {
            resumeRotation()
        } else {
            // Pausing instead of cancelling keeps the cover at its current angle until playback
            // resumes.
            rotateAnimation.pause()
        }
        LogUtil.logDebug(TAG, "updateMusicPlayState playing=$isPlaying")
    }

    /**
     * 初始化UI控件
     */
    override fun initView() {

    }

    override fun initData() {
        // Every method that touches rotateAnimation needs this lateinit to have been set first;
        // any earlier access throws UninitializedPropertyAccessException. With a 4000 ms linear
        // turn, the cover rotates 90° per second, repeating without end.
        rotateAnimation = ObjectAnimator.ofFloat(mViewBinding.ivBookCover, "rotation", 0f, 360f)
            .apply {
                duration = 4000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
    }

    override fun initListener() {
        // Two views share the main-area action and two views share close, so both views in each
        // pair must stay registered together.
        registerClickAction(mViewBinding.rootLayout) { onMainAreaClick() }
        registerClickAction(mViewBinding.ivBookCover) { onMainAreaClick() }
        registerClickAction(mViewBinding.ivPlay) { togglePlay() }
        registerClickAction(mViewBinding.ivClose) { closeComp() }
        registerClickAction(mViewBinding.viewClose) { closeComp() }
    }

    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {
        // Reloading the cover picks up the night or day placeholder for the new theme.
        updateCover()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtil.logDebug(TAG, "onAttachedToWindow mediaType=$mediaType")
        // Attaching posts collapseEvent true, and detaching posts false. closeComp also posts
        // false in music mode.
        HomeEvents.get().collapseEvent.post(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The infinite animator is cancelled on detach so it does not keep running while the view
        // is off-window.
        rotateAnimation.cancel()
        HomeEvents.get().collapseEvent.post(false)
    }

    /** 监听播放状态变化 */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        LogUtil.logDebug(
            TAG,
            "subscribeEvent: mediaType=$mediaType（同时注册两类事件，bindData后由守卫决定是否响应）"
        )
        // Both event sets are registered regardless of mediaType, because the guard inside each
        // observer decides whether it reacts. Until bindData runs, mediaType keeps its MUSIC
        // default.
        subscribeAudioBookEvents(lifecycleOwner, lifecycleTag)
        subscribeMusicEvents(lifecycleOwner, lifecycleTag)
        // The forever observers go with the owner, as a page's keyed observers go at its destroy.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = EventLiveDataManager.removeObserversByKey(lifecycleTag)
        })
    }

    /**
     * 设置数据
     *
     * @param data 如果等于 DATA_MUSIC 使用音乐模式，否则使用听书TTS模式
     */
    override fun bindData(data: String?) {
        super.bindData(data)
        // Any value other than DATA_MUSIC, including null, selects text-to-speech mode.
        mediaType = if (data == DATA_MUSIC) {
            FloatMediaType.MUSIC
        } else {
            FloatMediaType.AUDIO_TTS
        }
        LogUtil.logDebug(TAG, "bindData mediaType=$mediaType")

        // The cover is loaded before the mode branches, so it reflects the mode chosen just above.
        updateCover()
        when (mediaType) {
            FloatMediaType.MUSIC -> {
                LogUtil.logDebug(
                    TAG,
                    "bindData MUSIC: status=${MusicService.service?.getPlayProgress()} ivPlay=${mViewBinding.ivPlay.visibility} loading=${mViewBinding.loading.visibility}"
                )
                mViewBinding.tvSongName.visibility = View.VISIBLE
                mViewBinding.tvSongName.text = MusicService.service?.getCurrentSong()?.name ?: ""
                mViewBinding.tvSongName.startScrolling()
                // The progress ring starts from 0 here; after that, the positionChanged observer
                // moves it.
                mViewBinding.ivPlay.setProgress(0, false)
                val status = MusicService.service?.getPlayProgress() ?: 0
                if (status == 1 || status == 7) {
                    showLoadingStatus()
                } else {
                    updateMusicPlayState()
                }
                // openPlayer runs after the initial state is drawn, so events it triggers update a
                // view that has already been set up.
                MusicService.service?.openPlayer()
            }
            FloatMediaType.AUDIO_TTS -> {
                mViewBinding.tvSongName.visibility = View.GONE
                // A null service shows progress 0, and getSleepTimer then defaults to 0 for the
                // status.
                mViewBinding.ivPlay.setProgress(ReaderAudioService.service?.getPlaybackState() ?: 0, false)
                onTtsStatusChanged(ReaderAudioService.service?.getSleepTimer() ?: 0)
            }
            else -> {}
        }
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
