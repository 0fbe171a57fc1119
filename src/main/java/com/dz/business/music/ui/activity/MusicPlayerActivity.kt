/*
 * Drives a full-screen music player page: it copies the MusicPlayer singleton and the MusicEvents
 * streams into MusicPlayerVM LiveData, and observers on that LiveData redraw the title, play
 * button, seekbar, time labels and play-mode icon. Glide decodes the cover art at a small size,
 * Palette turns it into a dark dominant color, and that color paints the background, status bar
 * and navigation bar. songToken lets the page drop color results for songs that are no longer
 * current. Seekbar input is gated by play status and position, widened by a TouchDelegate, and
 * turned into a seek only when the finger lifts. A ViewPager2 holds a song tab and a lyric tab,
 * and font sizes follow the UI style mode.
 */
package com.dz.business.music.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.palette.graphics.Palette
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.BaseFragment
import com.dz.business.bcommon.ui.MenuAudioFloatComp
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicActivityPlayerBinding
import com.dz.business.music.player.MusicPlayMode
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.ui.fragment.MusicLyricTabFragment
import com.dz.business.music.ui.fragment.MusicSongTabFragment
import com.dz.business.music.utils.MusicTrackUtil
import com.dz.business.music.vm.MusicPlayerVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.BoldPagerTitleView
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager
import com.gyf.immersionbar.BarHide
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * 音乐二级播放器页
 *
 * 功能：
 * - 沉浸式状态栏，背景色跟随封面动态取色
 * - ViewPager2 + TabBar 切换歌曲页与歌词页
 * - 加载中以 Lottie 动画替换 iv_play_pause
 * - seekbar 仅在播放/暂停且进度超过 500ms 时允许拖动，松手时 seek
 */
@NBSInstrumented
class MusicPlayerActivity : BaseActivity<MusicActivityPlayerBinding, MusicPlayerVM>() {

//region 字段

    private var songToken            = 0
    /**
     * Holds the Glide target of the latest cover load so that the next load and onDestroy can
     * clear it; it stays null until the first non-empty cover URL arrives.
     */
    private var paletteTarget: CustomTarget<Bitmap>? = null
    /**
     * True only between an accepted onStartTrackingTouch and the matching onStopTrackingTouch, or
     * until a status-1 reset. While it is set, position updates leave seekbar progress alone and
     * the drag style stays on.
     */
    private var isSeekDragging       = false

    /**
     * Backs both the tab navigator and the ViewPager2 adapter. initData fills it with the song tab
     * first and the lyric tab second, and the page-change callback relies on indexes 0 and 1 in
     * that order.
     */
    private val pageFragments        = mutableListOf<BaseFragment<*, *>>()
    /**
     * Single instances are reused by index instead of being created on demand, so the page-change
     * callback can call into them directly.
     */
    private val songTabFragment      = MusicSongTabFragment()
    private val lyricTabFragment     = MusicLyricTabFragment()

    /** TabBar title view 引用，用于 updateUiStyleMode 动态更新字号 */
    private val titleViews           = mutableListOf<BoldPagerTitleView>()

//endregion


//region 生命周期

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // 当前播放状态不是空闲(0)/停止(4)时，主动显示音乐悬浮条
        val status = MusicPlayer.instance.status
        // Statuses 0 and 4 skip the float bar. Every other status, including the loading ones,
        // shows MenuAudioFloatComp when this page leaves the foreground.
        if (status != 0 && status != 4) {
            LogUtil.logDebug(TAG, "onPause: status=$status → showView(DATA_MUSIC)，当前map=[${FloatWindowManage.instance.floatViewMap.entries.joinToString { (k, v) -> "${k.simpleName}=$v" }}]")
            FloatWindowManage.instance.showView(MenuAudioFloatComp::class.java, "MUSIC")
            LogUtil.logDebug(TAG, "onPause: restore music float bar status=$status")
        } else {
            LogUtil.logDebug(TAG, "onPause: status=$status (idle/stopped), 跳过showView")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any cover load still running for this page, so no bitmap is delivered after
        // destruction.
        paletteTarget?.let { Glide.with(applicationContext).clear(it) }
    }

//endregion


//region Util：流程支持

//region 状态栏

    /**
     * 初始化沉浸式状态栏颜色
     * - 优先使用 ViewModel 中保存的背景色，否则使用兜底色
     */
    override fun initImmersionBar() {
        // loadState holds the last background color written by updateBgColor. It is null until a
        // color has been computed, and then the fallback gray is used.
        val color = mViewModel.loadState.value ?: ContextCompat.getColor(this, R.color.common_FF3C3C3C_keep)
        LogUtil.logDebug(TAG, "initImmersionBar color=$color")
        applyStatusBarColor(color)
    }

    /**
     * 统一应用沉浸式状态栏颜色（所有涉及 statusBarColorInt 的调用统一走这里）
     *
     * navigationBar 色与 statusBar 同步，保证虚拟导航栏背景与状态栏一致
     */
    private fun applyStatusBarColor(@ColorInt color: Int) {
        // Dark font and dark icons are both off, so system bar content stays light over the dark
        // colors that paletteToBgColor produces.
        immersionBar.statusBarColorInt(color)
            .navigationBarColorInt(color)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .fitsSystemWindows(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    /**
     * 根据封面 URL 异步提取背景色
     * - token 标记，快速切歌时丢弃旧请求结果
     */
    private fun extractBgPalette(url: String, token: Int) {
        // An empty URL returns before the previous target is cleared, so the page keeps the color
        // it already has. The currentSong observer passes "" when coverUrl is null.
        if (url.isEmpty()) return
        LogUtil.logDebug(TAG, "extractBgPalette start url=$url")
        // Cancels the previous cover load, so an earlier and slower request cannot finish after a
        // newer one.
        paletteTarget?.let { Glide.with(this).clear(it) }
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // The token was captured when the request started, but songToken may have moved on
                // since then, so a mismatch means another song has arrived and the result is
                // dropped. Example: song A starts with token 3, song B raises songToken to 4, and
                // A's callback sees 3 != 4 and discards its color.
                Palette.Builder(resource).generate { palette ->
                    if (token == songToken) {
                        LogUtil.logDebug(TAG, "extractBgPalette done token=$token")
                        updateBgColor(palette)
                    } else {
                        LogUtil.logDebug(TAG, "extractBgPalette discard stale token=$token current=$songToken")
                    }
                }
            }
            // Nothing needs releasing, because Palette reads the bitmap only inside
            // onResourceReady and it is not kept.
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        paletteTarget = target
        // A 100x100 RGB_565 bitmap is enough for a dominant color and keeps decode memory low.
        // DATA caches the downloaded source, so the same cover is not fetched again.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .override(100, 100)
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(target)
    }

//endregion


//region 缓冲/加载
    /**
     * 取 Palette 主色并将亮度固定为 30%，无主色时使用固定兜底色
     */
    @ColorInt
    private fun paletteToBgColor(palette: Palette?): Int {
        // A null palette and a palette without a dominant swatch both fall back to the fixed gray.
        val hsl = palette?.dominantSwatch?.hsl ?: return ContextCompat.getColor(this, R.color.common_FF3C3C3C_keep)
        // Hue and saturation are kept and only lightness changes. Example: a swatch of HSL (200,
        // 0.6, 0.8) becomes (200, 0.6, 0.3), a dark blue behind the white text and bar icons.
        hsl[2] = 0.30f // L 强制压低至30%，背景色暗沉但有色味
        return ColorUtils.HSLToColor(hsl)
    }

//endregion

//region 播放控制

    /**
     * seekbar touch 拦截：只有播放(2)/暂停(3)且进度超过 500ms 时才允许拖动进度。
     */
    private fun blockSeekTouch(view: View, event: MotionEvent): Boolean {
        // Missing LiveData values count as status 0 and position 0, and that combination always
        // blocks.
        val status = mViewModel.playStatus.value ?: 0
        val progressMs = mViewModel.position.value ?: 0L
        val canAdjustProgress =
            (status == 2 || status == 3) && progressMs > 500L
        if (!canAdjustProgress) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                LogUtil.logDebug(TAG, "seekbar touch blocked: status=$status progressMs=$progressMs")
            }
            // Returning true consumes the event, so the SeekBar never sees it and cannot start
            // tracking; false lets the SeekBar handle the event as usual.
            return true
        }
        return false
    }

//endregion

//region UI辅助

    /**
     * 将毫秒时间格式化为 "mm:ss"
     */
    private fun formatTime(ms: Long): String {
        // Integer division truncates. Example: 125999 ms gives 125 s, which is 2 min 5 s and shows
        // as "02:05". Minutes are not capped at 59, so one hour shows as "60:00".
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 宽进窄出：使用 TouchDelegate 将上下 8dp 的触摸转发到 seekbar，
     * 再通过 event.setLocation 修正 X 坐标到 seekbar 局部坐标系，
     * 保证 seekbar 内部的进度映射始终准确（不会因原始 rawY 超出 seekbar 范围而计算错误）
     */
    private fun expandSeekbarTouchArea() {
        // Puts the seekbar in its normal style before its bounds are measured.
        applySeekBarStyle(false)
        // Converts dp to px; at a density of 3.0 this adds 24 px above and 24 px below.
        val expandPx = (8 * resources.displayMetrics.density).toInt()
        val expandedRect = Rect()
        // getHitRect gives the seekbar bounds in its parent's coordinates, which are also the
        // coordinates of the events the parent passes to the delegate.
        mViewBinding.seekbar.getHitRect(expandedRect)
        expandedRect.top -= expandPx
        expandedRect.bottom += expandPx
        // The left edge and the height are read once here and reused for every forwarded event.
        val seekLeft = expandedRect.left
        val seekbarHeight = mViewBinding.seekbar.height
        // Without a View parent there is nowhere to install the delegate, so the touch area stays
        // as it is.
        val parentView = mViewBinding.seekbar.parent as? View ?: return
        parentView.touchDelegate = object : TouchDelegate(expandedRect, mViewBinding.seekbar) {
            // Set on DOWN when the gesture starts inside the widened rect. Later events of that
            // gesture are forwarded or ignored based on this flag, even after the finger leaves
            // the rect.
            private var touchInside = false

            override fun onTouchEvent(event: MotionEvent): Boolean {
                val rawX = event.x.toInt()
                val rawY = event.y.toInt()
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only DOWN decides, so a gesture that begins outside the rect is ignored
                        // for its whole length.
                        touchInside = expandedRect.contains(rawX, rawY)
                        if (!touchInside) return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!touchInside) return false
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        if (!touchInside) return false
                        // Cleared on UP or CANCEL so the next gesture starts fresh. That final
                        // event is still forwarded, so the SeekBar can end tracking.
                        touchInside = false
                    }
                    else -> {
                        if (!touchInside) return false
                    }
                }
                // 进度计算：转换到 seekbar 局部坐标
                // Y 坐标：always 设为 seekbar 高度的中点，保证进度计算稳定不受原始rawY影响
                event.setLocation((rawX - seekLeft).toFloat(), (seekbarHeight / 2).toFloat())
                LogUtil.logDebug(TAG, "TouchDelegate forward: rawX=$rawX mappedX=${rawX - seekLeft} action=${event.actionMasked}")
                // Example: with the seekbar left edge at 40 px, a touch at x=140 in the parent
                // arrives as x=100 inside the seekbar. dispatchTouchEvent runs the seekbar's own
                // touch listener first, so blockSeekTouch also applies to touches in the widened
                // area.
                return mViewBinding.seekbar.dispatchTouchEvent(event)
            }
        }
        LogUtil.logDebug(TAG, "seekbar TouchDelegate set: expandedRect=$expandedRect seekLeft=$seekLeft seekbarHeight=$seekbarHeight")
    }

    /**
     * 根据当前状态应用 seekbar 轨道和thumb样式
     *
     * @param isDragging 是否处于拖动态
     */
    private fun applySeekBarStyle(isDragging: Boolean) {
        if (isDragging) {
            mViewBinding.seekbar.progressDrawable = ContextCompat.getDrawable(
                this, R.drawable.music_seekbar_drag_style
            )
            mViewBinding.seekbar.thumb = ContextCompat.getDrawable(
                this, R.drawable.music_seekbar_drag_btn
            )
            mViewBinding.seekbar.thumbOffset = 0
        } else {
            mViewBinding.seekbar.progressDrawable = ContextCompat.getDrawable(
                this, R.drawable.music_seekbar_normal_style
            )
            mViewBinding.seekbar.thumb = ContextCompat.getDrawable(
                this, R.drawable.music_seekbar_normal_btn
            )
            // This is 2 dp in px, for example 6 px at a density of 3.0; the drag style uses an
            // offset of 0 instead.
            mViewBinding.seekbar.thumbOffset = (2 * resources.displayMetrics.density).toInt()
        }
        LogUtil.logDebug(TAG, "applySeekBarStyle isDragging=$isDragging")
    }

//endregion

//endregion


//region 检测系统

    /**
     * 初始化各种监听
     */
    override fun initListener() {
        // Each button only forwards to a handler below, and the ViewModel decides what play mode,
        // previous, play/pause and next actually do.
        mViewBinding.ivBack.setOnClickListener { onBackClicked(it) }
        mViewBinding.ivPlayMode.setOnClickListener { onPlayModeClicked(it) }
        mViewBinding.ivPrev.setOnClickListener { onPrevClicked(it) }
        mViewBinding.ivPlayPause.setOnClickListener { onPlayPauseClicked(it) }
        mViewBinding.ivNext.setOnClickListener { onNextClicked(it) }
        mViewBinding.ivPlaylist.setOnClickListener { openPlaylist(it) }

        // A touch listener runs before the SeekBar's own handling, so blockSeekTouch can veto a
        // drag before onStartTrackingTouch fires.
        mViewBinding.seekbar.setOnTouchListener { v: View, ev: MotionEvent ->
            // 由 VM 中的播放状态决定是否拦截
            blockSeekTouch(v, ev)
        }

        mViewBinding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // fromUser filters out the progress values that the position observer writes.
                if (fromUser) {
                    val max = seekBar?.max ?: 100
                    val duration = mViewModel.duration.value ?: 0L
                    // Maps progress back to milliseconds. Example: progress 50 of max 100 on a
                    // 200000 ms track gives 100000 ms, shown as "01:40". Only the label changes
                    // here.
                    val seekMs = (progress.toLong() * duration) / max
                    mViewBinding.tvCurrentTime.text = formatTime(seekMs)
                    LogUtil.logDebug(TAG, "seekbar onProgressChanged fromUser=true progress=$progress posMs=$seekMs")
                    // UI即时反馈，但不调用 seekTo
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Repeats the blockSeekTouch check as a second gate. When it fails, isSeekDragging
                // stays false, so onStopTrackingTouch later returns without seeking.
                val status = mViewModel.playStatus.value ?: 0
                val progressMs = mViewModel.position.value ?: 0L
                val canAdjustProgress =
                    (status == 2 || status == 3) && progressMs > 500L
                if (!canAdjustProgress) {
                    LogUtil.logDebug(TAG, "seekbar onStartTrackingTouch blocked: status=$status progressMs=$progressMs")
                    return
                }
                isSeekDragging = true
                // 切换拖动态样式
                applySeekBarStyle(true)
                LogUtil.logDebug(TAG, "seekbar onStartTrackingTouch progress=${seekBar?.progress}")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Only a drag that onStartTrackingTouch accepted, and that a status-1 reset did
                // not cancel, can seek.
                if (!isSeekDragging) return
                isSeekDragging = false
                // 恢复正常态样式
                applySeekBarStyle(false)
                val max = seekBar?.max ?: 100
                val progress = (seekBar?.progress ?: 0).toLong()
                val duration = mViewModel.duration.value ?: 0L
                // Uses the same mapping as onProgressChanged. Example: progress 25 on a 240000 ms
                // track seeks to 60000 ms. A missing or zero duration always seeks to 0.
                val seekPos = (progress * duration) / max
                LogUtil.logDebug(TAG, "seekbar onStopTrackingTouch progress=${seekBar?.progress} seekTo=$seekPos")
                // 只在松手时调用 seekTo
                mViewModel.seekTo(seekPos)
            }
        })

        mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Acts only when a swipe settles, not on every scroll frame.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    when (mViewBinding.vp.currentItem) {
                        0 -> {
                            songTabFragment.resetUserScrolling()
                        }
                        // Landing on the lyric page jumps straight to the line for the current
                        // position.
                        1 -> lyricTabFragment.scrollToCurrentLyric()
                    }
                }
            }
        })
    }

    /**
     * The order sets the tab indexes: 0 is the song tab and 1 is the lyric tab, matching the
     * page-change callback and the adapters in initView.
     */
    override fun initData() { pageFragments.add(songTabFragment); pageFragments.add(lyricTabFragment) }

//endregion

//region 订阅监听

    /**
     * 控制面板点击事件
     */
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onPlayModeClicked(view: View) {
        mViewModel.onPlayModeClick()
    }

    private fun onPrevClicked(view: View) {
        mViewModel.onPrevClick()
    }

    private fun onPlayPauseClicked(view: View) {
        mViewModel.onPlayPauseClick()
    }

    private fun onNextClicked(view: View) {
        mViewModel.onNextClick()
    }

    private fun openPlaylist(view: View) {
        MusicMR.instance.detailMusicDialog().start()
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)

        // Unlike the music events below, this uses observeForever with only the tag and no
        // lifecycle owner.
        CommonME.instance().uiStyleModeChanged().observeForever(lifecycleTag) {
            updateUiStyleMode(it)
        }

        MusicEvents.getInstance()?.songChanged?.observe(lifecycleOwner, lifecycleTag) {
            // A new song resets the duration from the player and sets the lyric to null, so the
            // lyric page never shows the previous song's lines while the new lyric is loading.
            mViewModel.currentSong.value = it
            // 重置时长
            mViewModel.duration.value = MusicPlayer.instance.durationMs
            // 重置歌词，避免新歌复用旧歌歌词
            mViewModel.lyric.value = null
            // 仅在 URL 存在时拉取歌词，否则置为空
            val lrcUrl = it.lyricUrl
            // null means the lyric is not loaded yet, while "" means this song has no lyric URL.
            // Otherwise fetchLyric is asked for the lyric.
            if (lrcUrl.isNullOrEmpty()) {
                mViewModel.lyric.value = ""
            } else {
                mViewModel.fetchLyric(lrcUrl)
            }
            MusicTrackUtil.reportAppView("二级页", "音乐播放器")
            LogUtil.logDebug(TAG, "musicSongChanged trackAppViewScreen songId=${it.songId}")
        }

        // Values from the playModeChanged stream are written to playStatus here, and they drive
        // the loading and play-button observer.
        MusicEvents.getInstance()?.playModeChanged?.observe(lifecycleOwner, lifecycleTag) {
            LogUtil.logDebug(TAG, "statusChanged status=$it")
            mViewModel.playStatus.value = it
            // loading 状态由 playStatus 驱动，observer 中处理
        }

        // The position observer turns these values into seekbar progress and the time label.
        MusicEvents.getInstance()?.positionChanged?.observe(lifecycleOwner, lifecycleTag) {
            mViewModel.position.value = it
        }

        MusicEvents.getInstance()?.durationChanged?.observe(lifecycleOwner, lifecycleTag) { dur ->
            LogUtil.logDebug(TAG, "durationChanged dur=${dur}ms")
            mViewModel.duration.value = dur
        }

        // 主动同步播放器当前状态
        syncPlayerState()
    }

    /**
     * 从 MusicPlayer 单例主动同步当前播放状态到 ViewModel
     */
    private fun syncPlayerState() {
        val player = MusicPlayer.instance
        // With no current song nothing is synced, and the page waits for songChanged.
        val song = player.currentSong ?: return
        mViewModel.currentSong.value = song
        mViewModel.playStatus.value = player.status
        val dur = player.durationMs
        val pos = player.positionMs
        // Zero values are skipped, so a player that has not reported yet does not overwrite a
        // duration or position the ViewModel already holds.
        if (dur > 0L) mViewModel.duration.value = dur
        if (pos > 0L) mViewModel.position.value = pos
        LogUtil.logDebug(TAG, "syncPlayerState on open: songId=${song.songId} status=${player.status} pos=${pos}ms dur=${dur}ms")
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)

        mViewModel.currentSong.observe(lifecycleOwner) {
            // Null songs are ignored, which leaves the previous title and colors on screen.
            val song = it ?: return@observe
            mViewBinding.tvSongName.text = song.name
            mViewBinding.tvSinger.text = song.singerName
            // 封面取色：token 用于丢弃过期的取色结果
            songToken++
            val token = songToken
            // The token is raised before the request starts. A null coverUrl becomes "", which
            // extractBgPalette ignores.
            extractBgPalette(song.coverUrl ?: "", token)
        }

        // playStatus 驱动 loading显示/隐藏和 Lottie 动画播放：1、7 为加载态，2 为播放中
        mViewModel.playStatus.observe(lifecycleOwner) { status ->
            val showLoading = status == 1 || status == 7
            // Any status other than 1, 2 and 7, including paused, idle and stopped, shows the play
            // icon.
            val isPlaying = status == 2
            if (showLoading) {
                // 加载新歌时主动重置 seekbar 和时间
                if (status == 1) {
                    // 取消拖动态，恢复正常态轨道样式
                    if (isSeekDragging) {
                        // Only status 1 cancels an active drag and zeroes the bar. Status 7 shows
                        // loading but leaves the seekbar and any drag untouched.
                        isSeekDragging = false
                        applySeekBarStyle(false)
                    }
                    mViewBinding.seekbar.progress = 0
                    mViewBinding.tvCurrentTime.text = formatTime(0L)
                }
                // loading态：隐藏播放按钮，显示 Lottie 动画
                mViewBinding.ivPlayPause.visibility = View.INVISIBLE
                mViewBinding.loadingPlayPause.visibility = View.VISIBLE
                mViewBinding.loadingPlayPause.playAnimation()
            } else {
                // 正常态：取消 Lottie 动画，恢复播放按钮图标
                mViewBinding.loadingPlayPause.cancelAnimation()
                mViewBinding.loadingPlayPause.visibility = View.GONE
                mViewBinding.ivPlayPause.visibility = View.VISIBLE
                mViewBinding.ivPlayPause.setImageResource(
                    if (isPlaying) R.drawable.music_ic_pause else R.drawable.music_ic_play
                )
            }
        }

        // The when is exhaustive over MusicPlayMode, so a new mode will not compile until it has
        // an icon.
        mViewModel.playMode.observe(lifecycleOwner) { mode ->
            mViewBinding.ivPlayMode.setImageResource(
                when (mode) {
                    MusicPlayMode.SEQUENTIAL -> R.drawable.music_ic_sequential
                    MusicPlayMode.SINGLE_LOOP -> R.drawable.music_ic_single
                    MusicPlayMode.SHUFFLE -> R.drawable.music_ic_random
                }
            )
        }

        mViewModel.position.observe(lifecycleOwner) { pos ->
            val dur = mViewModel.duration.value ?: 0L
            // Progress assumes a seekbar max of 100. Example: 30000 ms of 120000 ms gives 25. With
            // no duration yet the bar stays where it is, but the time label still updates.
            if (dur > 0 && !isSeekDragging) {
                // 只在非拖动态更新 seekbar 进度
                mViewBinding.seekbar.progress = (pos * 100 / dur).toInt()
            }
            mViewBinding.tvCurrentTime.text = formatTime(pos)
        }

        // Only the total label changes here; the seekbar is recomputed at the next position
        // update.
        mViewModel.duration.observe(lifecycleOwner) { dur ->
            mViewBinding.tvTotalTime.text = formatTime(dur)
        }

    }

//endregion


//region 调整区

    override fun getPageName(): String = "音乐播放器"

//endregion


//region 布局适配

    /**
     * 初始化UI样式
     */
    override fun initView() {
        // The page view is reported here on creation and again by songChanged for each new song.
        MusicTrackUtil.reportAppView("二级页", "音乐播放器")
        MusicTrackUtil.reportPageView("音乐二级播放器")
        // 初始化TabBar
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = false
        // Applies 14 dp of padding on both sides of the title row.
        val padding = ScreenUtil.dip2px(navigator.context, 14)
        navigator.leftPadding = padding
        navigator.rightPadding = padding
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = pageFragments.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = BoldPagerTitleView(context)
                titleView.setNormalColorId(R.color.common_80FFFFFF_keep)
                titleView.setSelectedColorId(R.color.common_FFFFFFFF_keep)
                // Titles come from each fragment's getPageName; an index past the list gets an
                // empty title.
                titleView.text = pageFragments.getOrNull(index)?.getPageName() ?: ""
                // 字号随 UI 样式动态计算
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getTitleTextSize())
                titleView.setOnClickListener {
                    mViewBinding.vp.setCurrentItem(index)
                }
                // Kept so that updateUiStyleMode can resize titles that already exist.
                titleViews.add(titleView)
                return titleView
            }
            // There is no indicator, so selection shows only through the normal and selected title
            // colors.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        mViewBinding.tabBar.navigator = navigator
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)

        // 初始化vp
        mViewBinding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pageFragments.size
            // Returns the same prebuilt instance for a position instead of creating a new
            // fragment.
            override fun createFragment(position: Int): Fragment = pageFragments[position]
        }
        // 初始背景色使用兜底色
        updateBgColor(palette = null)
        // 待 seekbar 布局完成后扩大其触摸区域
        mViewBinding.seekbar.post {
            // Posting waits for layout, because before the seekbar is measured getHitRect inside
            // returns empty bounds.
            expandSeekbarTouchArea()
        }
        // Applies the current style mode once at startup; later changes arrive through
        // uiStyleModeChanged.
        updateUiStyleMode(FontStyleManager.getUiStyleMode())
    }

    /**
     * TabBar title view 字号，联动 UI 样式模式
     */
    private fun getTitleTextSize(): Float {
        // Returns the same 16, 18 and 19 values that updateUiStyleMode uses for tab titles, but
        // reads them from FontStyleManager instead of taking a mode argument.
        return when {
            FontStyleManager.isExtraLargeMode() -> 19f
            FontStyleManager.isLargeMode() -> 18f
            else -> 16f
        }
    }

    /**
     * 根据 UI 样式模式动态调整页面各区域字号
     */
    fun updateUiStyleMode(styleMode: Int) {
        // Each size is chosen by mode 1, mode 2 or any other value. Example: mode 2 gives a song
        // name of 23, a singer of 14, time labels of 12 and tab titles of 19, all in dp.
        val songNameSize = when (styleMode) {
            1 -> 22f
            2 -> 23f
            else -> 20f
        }
        val singerSize = when (styleMode) {
            1 -> 13f
            2 -> 14f
            else -> 12f
        }
        val tabBarSize = when (styleMode) {
            1 -> 11f
            2 -> 12f
            else -> 10f
        }
        val tabBarTextSize = when (styleMode) {
            1 -> 18f
            2 -> 19f
            else -> 16f
        }

        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, songNameSize)
        mViewBinding.tvSinger.setTextSize(TypedValue.COMPLEX_UNIT_DIP, singerSize)
        mViewBinding.tvCurrentTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabBarSize)
        mViewBinding.tvTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabBarSize)
        // Only titles the navigator has already created are resized; titles created later read
        // getTitleTextSize.
        for (titleView in titleViews) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabBarTextSize)
        }
        LogUtil.logDebug(TAG, "updateUiStyleMode mode=$styleMode")
    }

    /**
     * 更新背景色：统一入口
     * - 无 palette 时使用固定兜底色
     * NavigationBar 和状态栏保持同色
     */
    private fun updateBgColor(palette: Palette?) {
        // initView calls this with null for the first paint, and extractBgPalette calls it with a
        // palette once a cover has been processed.
        val bgColor = paletteToBgColor(palette)
        mViewBinding.bgCl.setBackgroundColor(bgColor)
        LogUtil.logDebug(TAG, "setBgShadow : 获取到的颜色的值=$bgColor")
        // 写入 ViewModel，供 initImmersionBar 读取
        mViewModel.loadState.value = bgColor
        applyStatusBarColor(bgColor)
    }

//endregion


    companion object {
        private const val TAG = "MusicPlayerActivity"
    }

}
