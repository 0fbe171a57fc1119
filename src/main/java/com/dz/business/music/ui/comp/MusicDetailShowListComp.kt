/*
 * A recycler list row that shows one MusicSongItem (name, singer, cover) and highlights it when
 * its songId matches the song MusicService reports as current. Binding fills the views and then
 * calls updateView, once right away and once posted to the view's queue. The songChanged and
 * playModeChanged events subscribed in subscribeEvent keep the highlight and the lottie animation
 * in step with playback between binds. Taps on the row go to mActionListener. Exposure and
 * recycler lookups are passed on to RecyclerExposeHelper.
 */
package com.dz.business.music.ui.comp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompListDetailCardBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.dp
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class MusicDetailShowListComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompListDetailCardBinding, MusicSongItem>(
    context, attrs, defStyleAttr!!
), ActionListenerOwner<MusicDetailShowListComp.OnSongClickListener> {

    /**
     * Worked out once when the view is built, so a theme switch after that does not change it;
     * defaultCover below is a getter and checks the theme on every read.
     */
    val unSelectColor = if (ThemeHelper.isNightTheme()) {
        R.color.common_191919_dz_night_theme
    }  else {
        R.color.common_191919
    }

    /**
     * Used as both the placeholder and the error image when the cover loads.
     */
    private val defaultCover
        get() = if (ThemeHelper.isNightTheme()) {
            R.drawable.music_ic_default_dz_night_theme
        }  else {
            R.drawable.music_ic_default
        }

    /**
     * Font presets set song name and singer sizes in sp: standard 14 and 12, larger 16 and 13,
     * biggest 16 and 14.
     */
    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug(
            "FontSize",
            MusicDetailShowListComp::class.java.simpleName + " largerUiStyle ->"
        )
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    }

    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug(
            "FontSize",
            MusicDetailShowListComp::class.java.simpleName + " standardUiStyle ->"
        )
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug(
            "FontSize",
            MusicDetailShowListComp::class.java.simpleName + " largerUiStyle ->"
        )
        mViewBinding.tvSongName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mViewBinding.tvSingerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }

    /**
     * The row calls this only with the item it has bound, never with null.
     */
    interface OnSongClickListener : ActionListener {
        fun onSongClick(musicItem: MusicSongItem?)
    }

    /**
     * While this is null, taps on the row do nothing.
     */
    override var mActionListener: OnSongClickListener? = null

    override fun onCreateRecyclerViewItem(parent: DzRecyclerView, itemView: View): RecyclerView.LayoutParams {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, parent, itemView)
    }

    override fun initView() {
        // Registering lets the preset callbacks above fire; onBindRecyclerViewItem calls
        // FontSizeHelper.update after each bind so recycled rows pick up the current size.
        FontSizeHelper.register(this)
    }

    override fun initData() {

    }

    override fun supportSkinTheme(): Boolean {
        return false
    }

    override fun onExpose(isReExpose: Boolean) {
        super.onExpose(isReExpose)
        val data = mData ?: return
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? = RecyclerExposeHelper.getRecyclerCell(this)

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return  RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(itemView: View): DzRecyclerView {
        return RecyclerExposeHelper.getNestRecyclerView(this, itemView)
    }

    override fun nestExpose(nestRecyclerView: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, nestRecyclerView)
    }

    @SuppressLint("ResourceAsColor")
    override fun subscribeEvent(owner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(owner, lifecycleTag)
        // A null event or a null mData becomes an empty string before updateView compares the two
        // ids.
        MusicEvents.service?.songChanged?.observe(lifecycleTag,
            { data ->
                updateView(data?.songId ?: "", mData?.songId ?: "")
                LogUtil.logDebug(
                    "MusicDetailShowListComp",
                    "updateView name =" + data?.name + " bindData.name = " + mData?.name
                )
            })

        // Any value other than 3 or 2 leaves the animation as it is.
        MusicEvents.service?.playModeChanged?.observe(lifecycleTag, Observer {
            LogUtil.logDebug("MusicPlayImageComp1", "musicStatusChanged")
            // 3: paused, 2: playing
            if(it == 3){
                mViewBinding.lottieView.pauseAnimation()
            }else if(it == 2){
                mViewBinding.lottieView.playAnimation()
            }
        })
    }

    override fun initListener() {
        // Does nothing until an item has been bound, because mData is null before that.
        registerClickAction(mViewBinding.clLayout) {
            mData?.let {
                mActionListener?.onSongClick(it)
                LogUtil.logDebug("MusicDetailShowListComp", "onBindRecyclerViewItem  it.name = " + it.name)
            }
        }
    }

    /**
     * Matches by exact string equality of song ids. On a match, both texts turn common_E1442E, the
     * lottie view shows and the play icon hides. Otherwise, the name uses unSelectColor, the
     * singer uses common_959595 and the play icon returns. In both cases the animation then
     * follows the play state.
     */
    fun updateView(songId: String, bindData: String) {
        LogUtil.logDebug("MusicDetailShowListComp", "updateView songId =" + songId + " bindData.name = " + bindData)
        if (songId == bindData) {
            mViewBinding.tvSongName.setTextColor(ContextCompat.getColor(context, R.color.common_E1442E))
            mViewBinding.tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.common_E1442E))
            LogUtil.logDebug(
                "MusicDetailShowListComp", "updateView tvSongName red =" + mViewBinding.tvSongName.text + " "
            )
            mViewBinding.lottieView.visibility = View.VISIBLE
            mViewBinding.ivPlay.visibility = View.GONE
        } else {
            mViewBinding.tvSongName.setTextColor(ContextCompat.getColor(context, unSelectColor))
            mViewBinding.tvSingerName.setTextColor(ContextCompat.getColor(context, R.color.common_959595))
            LogUtil.logDebug("MusicDetailShowListComp", "updateView tvSongName black =" + mViewBinding.tvSongName.text + " ")
            mViewBinding.lottieView.visibility = View.GONE
            mViewBinding.ivPlay.visibility = View.VISIBLE
        }
        // 3: paused, 2: playing
        if(MusicService.service?.getPlayProgress() == 3){
            mViewBinding.lottieView.pauseAnimation()
        }else if(MusicService.service?.getPlayProgress() == 2){
            mViewBinding.lottieView.playAnimation()
        }
    }

    override fun onBindRecyclerViewItem(data: MusicSongItem?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        data?.let {
            LogUtil.logDebug("MusicDetailShowListComp", "onBindRecyclerViewItem name =" + MusicService.service?.getCurrentSong()?.name + " model.name = " + it.name)
            mViewBinding.tvSongName.text = it.name
            mViewBinding.tvSingerName.text = it.singerName
            mViewBinding.ivCover.loadImage(it.coverUrl,radius = 4.dp, placeHolder= defaultCover, errorHolder = defaultCover)
            LogUtil.logDebug("MusicDetailShowListComp", "onBindRecyclerViewItem name =" + MusicService.service?.getCurrentSong()?.name + " bindData.name = " + mData?.name)
            // The first call styles the row at once, so a recycled view does not keep the previous
            // item's highlight.
            updateView(MusicService.service?.getCurrentSongId() ?: "", it.songId)
            // The id is taken from the bound parameter rather than from mData, so the posted call
            // compares against this item.
            val currentModelId = it.songId
            // Runs after the current message on the view's queue and reads the current song id
            // again, so a song change in the meantime is still reflected.
            this.post {
                updateView(MusicService.service?.getCurrentSongId() ?: "", currentModelId)
            }
        }

        // Runs even when data is null, so the font size is reapplied on every bind.
        FontSizeHelper.update(this)
    }


}
