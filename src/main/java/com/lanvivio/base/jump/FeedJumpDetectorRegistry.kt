/*
 * Attaches jump detectors to feed ad views in the Draw scene. hookFeedViewIfEnabled checks a KV
 * switch, then the first FeedSky's load param and its first result, and obtains a detector keyed
 * by that result. It then wires the DzNativeView's down-point, slide and visibility callbacks to
 * that detector. Detectors live in a WeakHashMap keyed by arbitrary objects, and obtain, peek and
 * remove synchronize on this object so creation and lookup from different threads don't race.
 * Every path returns root unchanged; only a null root gives null.
 */
package com.lanvivio.base.jump

import android.view.View
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam
import com.lanvivio.base.util.sp.KVWrapper
import com.lanvivio.common.util.DzLog
import com.lanvivio.ui.view.DzNativeView
import java.util.WeakHashMap
import kotlin.jvm.JvmStatic

/**
 * Feed 跳转检测注册表（进程级单例）。
 *
 * 以任意对象为 key 按需分配 [AdJumpDetector]，key 以弱引用持有。
 */
object FeedJumpDetectorRegistry {

    /** key -> AdJumpDetector；弱引用避免 key 回收后泄漏 */
    private val detectors = WeakHashMap<Any, AdJumpDetector>()

    /**
     * 开启 Draw 场景跳转检测时，为渲染出的根视图挂载 detector。
     *
     * @param root 渲染生成的最终根视图
     * @param list 本轮渲染产物列表；仅在首个 Sky 上挂载
     */
    @JvmStatic
    fun hookFeedViewIfEnabled(root: View?, list: List<FeedSky>?): View? {
        if (root == null) return null
        // 如果未开启 则直接返回
        if (!KVWrapper.get("lanvivio_ad_sdk_ENABLE_AD_JUMP_DETECT_DRAW", true)) return root
        // Only the first FeedSky of the round is examined; later entries are ignored.
        if (list.isNullOrEmpty()) return root
        val feedSky = list.first()
        val loaderParam = feedSky.loaderParam ?: return root
        // 非 Draw 场景
        if (!loaderParam.isDrawScene) return root
        // The first result item is the detector key, so rendering the same holder again reuses its
        // detector through getOrPut.
        val holder: DZFeedSky = feedSky.resultList?.firstOrNull() ?: return root
        return when (root) {
            is DzNativeView -> {
                hookDetector(root, resolveFeedDetector(holder, loaderParam))
                DzLog.d("AdJumpDetect", "FeedJump 已钩挂渲染 root key=${holder.hashCode()}")
                root
            }
            else -> {
                DzLog.e("AdJumpDetect", "FeedJump 渲染出口非 DzNativeView(${root.javaClass.simpleName})，跳转识别未挂载 key=${holder.hashCode()}")
                root
            }
        }
    }

    /**
     * 把根视图的按下、滑动和可见性变化事件转发给 detector。
     *
     * @param feedAdDetector 解析得到的 detector
     */
    private fun hookDetector(rootNativeAdView: DzNativeView, feedAdDetector: AdJumpDetector) {
        // Down events carry the touch point together with the view's width and height, so the
        // detector receives coordinates and size in one call.
        rootNativeAdView.setDownPointListener { x, y, width, height ->
            feedAdDetector.onDown(x, y, width, height)
        }

        rootNativeAdView.setSlideListener {
            feedAdDetector.onSlide()
        }

        rootNativeAdView.addVisibleChangeListener { visible ->
            feedAdDetector.onVisibleChanged(visible)
        }
    }

    @Synchronized
    @JvmStatic()
    fun obtain(key: Any, fromWhere: String): AdJumpDetector {
        // A detector is created only when the key is absent; for an existing key the given
        // fromWhere is not applied.
        return detectors.getOrPut(key) { AdJumpDetector(fromWhere) }
    }

    @Synchronized
    @JvmStatic()
    fun peek(o: Any?): AdJumpDetector? {
        // Null keys are answered with null without touching the map.
        if (o == null) return null
        return detectors[o]
    }

    @Synchronized
    @JvmStatic()
    fun remove(o: Any?) {
        if (o == null) return
        // The removed detector's callback is cleared, so it no longer reports to the listener it
        // had.
        detectors.remove(o)?.let {
            it.callback = null
        }
    }

    /**
     * 获取 holder 对应的 detector，并设置跳转上报延迟。
     */
    private fun resolveFeedDetector(
        holder: Any,
        feedSkyLoadParams: FeedSkyLoadParam,
    ): AdJumpDetector {
        val detector = obtain(holder, "FeedJump")
        // The delay is overwritten on every resolve, so the most recent load param's value wins
        // for a reused detector.
        detector.jumpReportDelayMs = feedSkyLoadParams.jumpReportDelayMs
        return detector
    }
}
