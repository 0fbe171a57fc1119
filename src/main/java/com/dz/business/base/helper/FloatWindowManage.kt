package com.dz.business.base.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * The floating audio bar (music, book TTS, audiobook) shown over every page: a wanted bar class
 * with the source it was shown for is kept in [floatViewMap], and one instance of it is put on the
 * content view of each page that comes to the front, bound to that source.
 */
class FloatWindowManage private constructor() : AppLifecycleMonitor.LifecycleCallback {

    companion object {
        private const val TAG = "FloatWindowManage"
        private const val AUDIO_TYPE_NONE = 0
        private const val AUDIO_TYPE_TTS = 1
        private const val AUDIO_TYPE_AUDIO = 2
        private const val READ_SOURCE = "READ"

        val instance: FloatWindowManage by lazy { FloatWindowManage() }

        /** The source that stands for "no reader bar": hiding with it always hides. */
        const val defaultTimbre: String = "DEFAULT"

        fun manager(): FloatWindowManage = instance

        /** Nothing is being listened to (plain reading). */
        fun defaultAudioType(): Int = AUDIO_TYPE_NONE

        /** A novel read out by TTS. */
        fun ttsType(): Int = AUDIO_TYPE_TTS

        /** An audiobook. */
        fun audioType(): Int = AUDIO_TYPE_AUDIO

        /** The audio type a newly opened reader page starts with. */
        fun getAudioType(): Int = defaultAudioType()

        /** The source the reader shows its bar for. */
        fun readSource(): String = READ_SOURCE
    }

    /** The wanted bars: class -> the source it was shown for. */
    val floatViewMap: MutableMap<Class<out View>, String> = LinkedHashMap()

    /** The music was playing when the bar was hidden (it resumes when the bar comes back). */
    var wasMusicPlayingBeforeHide: Boolean = false

    /** The same manager under the name the music callers use. */
    val manager: FloatWindowManage get() = this

    /** Every bar class ever shown: one that is no longer wanted leaves a page when it comes back. */
    private val knownBars = HashSet<Class<out View>>()
    private var visible = true
    private var ttsPlaying = false

    init {
        AppLifecycleMonitor.instance.register(TAG, this)
    }

    /** Wants the bar cls for source and puts it on the page in front, visible. */
    fun show(cls: Class<out View>, source: String?) {
        floatViewMap[cls] = source.orEmpty()
        knownBars.add(cls)
        visible = true
        LogUtil.logDebug(TAG, "show ${cls.simpleName} source=$source")
        LocalActivityMgr.getTopActivity()?.let { attach(it) }
    }

    fun showView(cls: Class<out View>, source: String?) = show(cls, source)

    /** The bar cls is no longer wanted: it leaves every page. */
    fun hide(cls: Class<out View>, source: String?) {
        LogUtil.logDebug(TAG, "hide ${cls.simpleName} source=$source")
        floatViewMap.remove(cls)
        LocalActivityMgr.getTopActivity()?.let { detach(it, cls) }
    }

    fun dismiss(cls: Class<out View>, source: String?) = hide(cls, source)

    /** No bar is wanted. */
    fun getAllDismissed(): Boolean = floatViewMap.isEmpty()

    /** The user closed the bar: no bar is wanted until one is shown again. */
    fun setUserClosed(closed: Boolean) {
        if (!closed) return
        val top = LocalActivityMgr.getTopActivity()
        floatViewMap.keys.toList().forEach { cls -> top?.let { detach(it, cls) } }
        floatViewMap.clear()
    }

    fun setTtsPlaying(playing: Boolean) {
        ttsPlaying = playing
    }

    /** Shows or hides the bars without giving them up. */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        val content = LocalActivityMgr.getTopActivity()?.let { contentOf(it) } ?: return
        for (i in 0 until content.childCount) {
            val child = content.getChildAt(i)
            if (child.javaClass in floatViewMap) child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** decorView holds a bar of class cls. */
    fun isAttached(decorView: ViewGroup, cls: Class<out View>): Boolean {
        val content = decorView.findViewById<ViewGroup>(android.R.id.content) ?: decorView
        return (0 until content.childCount).any { cls.isInstance(content.getChildAt(it)) }
    }

    override fun onActivityActive(activeActivity: Activity) {
        attach(activeActivity)
    }

    private fun contentOf(activity: Activity): ViewGroup? = activity.findViewById(android.R.id.content)

    private fun attach(activity: Activity) {
        val content = contentOf(activity) ?: return
        knownBars.filter { it !in floatViewMap }.forEach { detach(activity, it) }
        floatViewMap.forEach { (cls, source) ->
            val bar = (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { cls.isInstance(it) }
                ?: try {
                    cls.getConstructor(android.content.Context::class.java).newInstance(activity).also {
                        val params = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM or Gravity.END
                        )
                        params.bottomMargin = (80 * activity.resources.displayMetrics.density).toInt()
                        content.addView(it, params)
                    }
                } catch (e: ReflectiveOperationException) {
                    LogUtil.logError(TAG, "attach ${cls.simpleName} failed: ${e.message}")
                    null
                } ?: return@forEach
            @Suppress("UNCHECKED_CAST")
            (bar as? UIConstraintComponent<*, String>)?.bindData(source)
            bar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun detach(activity: Activity, cls: Class<out View>) {
        val content = contentOf(activity) ?: return
        (0 until content.childCount).map { content.getChildAt(it) }.filter { cls.isInstance(it) }
            .forEach { content.removeView(it) }
    }
}
