/*
 * Glide target that takes a loaded bitmap for a feed ad and passes the finished ad view, with
 * adId, to the loader's callback. Both outcomes follow the same steps. Each stops if the activity
 * is finishing or destroyed, builds the view through skyAd, and then applies the current night
 * mode and UI style to its feed holder. A ready resource becomes the ad image, and a cleared load
 * falls back to the loader's default image.
 */
package com.dz.business.ad.loader

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.ad.sky.SkyAd

/**
 * 信息流广告Target，用于模板渲染完成回调
 */
class FeedSkyLoadTarget(
    var activity: Activity,
    var loader: ActionRewardLoaderHelper,
    var skyAd: SkyAd?,
    var adId: String
) : CustomTarget<Bitmap>() {
    /**
     * The bitmap goes through loader.createAdImage before the view is built; with a null skyAd the
     * callback still fires, but it gets a null view.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogUtil.logInfo("ActionRewardLoader", "onResourceReady")
        // todo 页面提前被用户关闭
        if (activity.isFinishing || activity.isDestroyed) {
            // Returning here means the callback never gets a view for a closed page.
            LogUtil.logInfo(
                "ActionRewardLoader",
                "ActionRewardLoader ${loader.loaderId} onFeedSkyLoaded activity isFinishing or isDestroyed"
            )
            return
        }
        loader.callback?.onAdViewReady(
            skyAd?.createAdView(activity, bitmap = loader.createAdImage(resource)),
            adId
        )
        // 模板渲染需要处理白天黑夜模式
        skyAd?.feedAdHolder?.updateNightStyle(
            ThemeHelper.isNightMode()
        )
        // Styling runs after the callback has received the view.
        skyAd?.feedAdHolder?.updateUiStyleMode(KvConfig.uiStyleMode)
    }

    /**
     * This still delivers a view, built from the default image, so the callback gets one even when
     * the bitmap is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtil.logInfo("ActionRewardLoader", "onLoadCleared")
        // todo 页面提前被用户关闭
        if (activity.isFinishing || activity.isDestroyed) {
            LogUtil.logInfo(
                "ActionRewardLoader",
                "ActionRewardLoader ${loader.loaderId} onFeedSkyLoaded activity isFinishing or isDestroyed"
            )
            return
        }
        loader.callback?.onAdViewReady(
            skyAd?.createAdView(activity, bitmap = loader.createDefaultAdImage()),
            adId
        )
        // 模板渲染需要处理白天黑夜模式
        skyAd?.feedAdHolder?.updateNightStyle(
            ThemeHelper.isNightMode()
        )
        skyAd?.feedAdHolder?.updateUiStyleMode(KvConfig.uiStyleMode)
    }
}
