/*
 * A play/pause image button for one audio item, bound to an AudioBean whose id is compared with
 * the reader audio service's current voice name. Reader page and status events decide whether the
 * pause icon or the idle icon is shown, and they record the result in isPlaying. A click reads
 * that flag: it pauses the service and hides the float window, or it asks the listener to start
 * playback. Binding always resets the button to idle, and only a later event can switch it to the
 * playing look.
 */
package com.dz.business.bcommon.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.BBaseMC
import com.dz.business.base.R
import com.dz.business.base.data.bean.AudioBean
import com.dz.business.base.databinding.BbaseAudioPlayCompBinding
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.reader.ReaderEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 音频播放/暂停按钮组件
 */
class AudioPlayImageComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) :
    UIConstraintComponent<BbaseAudioPlayCompBinding, AudioBean>(context, attrs, defStyleAttr!!),
    ActionListenerOwner<AudioPlayImageComp.AudioActionListener> {

    /**
     * Written only by bindData and the event handlers, and read by the click handler, so a click
     * acts on the last refreshed state.
     */
    private var isPlaying = false
    override var mActionListener: AudioActionListener? = null
    /**
     * Optional idle icon; every idle path falls back to the module's default audio icon when this
     * is null.
     */
    var pauseDrawable:Drawable? = null
    override fun initView() {
    }

    override fun initListener() {
        mViewBinding.run {
            registerClickAction(iv) {
                // The component pauses the service itself, but starting playback is left to the
                // owner through onPlayRequested.
                if (isPlaying) {
                    ReaderAudioService.instance?.pauseAudio()
                    FloatWindowManage.instance.setVisible(false)
                } else {
                    mActionListener?.onPlayRequested()
                }
            }
        }
    }

    override fun initData() {
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        ReaderEvents.Events.run {
            pageEvent.observe(lifecycleOwner,lifecycleTag){
                updatePlayingItemStatus()
            }
            statusEvent.observe(lifecycleOwner, lifecycleTag) {
                LogUtil.logDebug("打印", "ReaderME.get().ttsStatusChanged()  it=${it}")
                // Only these two status values trigger a fresh id comparison; any other value
                // forces the idle look whatever is playing.
                if (it == BBaseMC.viewTypeBanner || it == BBaseMC.viewTypeList) {
                    updatePlayingItemStatus()
                } else {
                    mViewBinding.iv.setImageDrawable(pauseDrawable ?: getDrawable(R.drawable.bbase_ic_audio_novel))
                    isPlaying = false
                }
            }
        }
    }

    private fun updatePlayingItemStatus(){
        // The match is by plain equality between the voice name and the bound id, so the button
        // shows pause only for the item being voiced.
        if (ReaderAudioService.instance?.getVoiceName() == mData?.id) {
            mViewBinding.iv.setImageDrawable(getDrawable(R.drawable.bbase_ic_pause))
            isPlaying = true
        } else {
            mViewBinding.iv.setImageDrawable(pauseDrawable ?: getDrawable(R.drawable.bbase_ic_audio_novel))
            isPlaying = false
        }
    }

    interface AudioActionListener : ActionListener {
        fun onPlayRequested()
    }

    /**
     * The isPlaying argument only fills the bean and does not set the button's state. For example,
     * bindData(null, true, v, l) binds AudioBean("", true, v) and still shows the idle icon.
     */
    fun bindData(bookId: String?, isPlaying: Boolean?, voiceName: String?, audioActionListener: AudioActionListener?) {
        bindData(AudioBean(bookId ?: "", isPlaying ?: false, voiceName))
        mActionListener = audioActionListener
    }

    override fun bindData(bean: AudioBean?) {
        super.bindData(bean)
        if (bean != null) {
            // Replaces a null id with an empty string before the bean is stored.
            bean.id = bean.id ?: ""
        }
        mData = bean
        // A null bean leaves the icon and flag as they were.
        if (bean != null) {
            mViewBinding.iv.visibility = VISIBLE
            mViewBinding.iv.setImageDrawable(pauseDrawable ?: getDrawable(R.drawable.bbase_ic_audio_novel))
            isPlaying = false
        }
    }

}
