/*
 * Handles an ad close for the anchor loader. It drops the pending ad and marks the loader as not
 * showing. It then either shows the cached ad in the same container or removes the anchor view,
 * possibly through a fade-out callback, and resets showedAdCount.
 */
package com.dz.business.detail.util

import android.view.View
import android.widget.FrameLayout
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager

internal fun WelfareAnchorAdLoader.handleAdClose(
    adContainer: FrameLayout?,
    adSimpleNum: Int,
    showNewAd: Boolean
) {
    // 1. 卫语句：容器为空、已隐藏或未挂载，直接阻断后续逻辑
    val container = adContainer ?: return
    if (container.visibility == View.GONE || container.parent == null) return

    LogUtil.logD("Load_detail_welfare_ad_tag", "adContainer removeAllViews adShowCount=$adSimpleNum")

    // 2. 触发前置回调与状态重置
    listener?.onClose11511AdShow()
    // The style is read before the pending ad is destroyed and nulled, because its show limit is
    // needed below.
    val style = pendingAd?.getStyle()
    pendingAd?.destroy()
    pendingAd = null
    setShowing(false)

    // 3. 计算流转逻辑
    val needReloadAd = showNewAd && (adSimpleNum < style.getAdShowNum())
    val needShowNewAd = (cacheAd != null && needReloadAd)

    // 4. 分支 A：继续播放新广告，发起流量请求
    if (needReloadAd) {
        LogUtil.logD("Load_detail_welfare_ad_tag", "福利锚点继续播放新广告-流量请求-pos=143")
        // This report is sent whenever a reload is wanted, even if cacheAd is null and the anchor
        // is removed below.
        AdManager.reportTrafficReach(143, adId, adVo.blockConfigId)
    }

    // 5. 分支 B：需要立刻展示缓存的广告
    if (needShowNewAd) {
        LogUtil.logI("Load_detail_welfare_ad_tag", "锚点广告展示次数未超过最大限制，继续展示新广告")
        showAdInContainer(container)
    }
    // 6. 分支 C：不需要展示广告，执行彻底熄灭流程
    else {
        val removeAction = WelfareAnchorViewHelper.doRemove(adContainer,this@handleAdClose)
        // 走了11511且存在渐隐回调时，二者缺一不可
        if (isCached11511Ad() && fadeOutCallback != null) {
            // 如果从 UI 层返回了渐隐回调，交给 UI 层控制销毁时机
            fadeOutCallback?.invoke(true) {
                removeAction.invoke()
            }
        } else {

            removeAction.invoke()
        }
        LogUtil.logI("Load_detail_welfare_ad_tag", "广告关闭，不再展示 showNewAd=${showNewAd} ad是否未空=${cacheAd == null}")
        sendEpisodeShowEvent(adSimpleNum)
        showedAdCount = 0
    }
}
