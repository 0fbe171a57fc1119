/*
 * A FrameLayout that serves as the splash ad container and forwards calls to the shared SplashAdVM
 * from SplashAdLoadRepository. The view model is only fetched when a top activity exists at
 * construction; otherwise every call does nothing and isAdShowing returns null. Detaching from the
 * window destroys the controller's resources.
 */
package com.dz.business.splash.refactor.component.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.dz.business.splash.refactor.component.ad.repository.SplashAdLoadRepository
import com.dz.foundation.base.utils.LocalActivityMgr

/**
 * 启动页的广告View
 */
class SplashAdView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), DefaultLifecycleObserver {

    /**
     * 架构
     */
    private var construct: SplashAdController? = null

    /**
     * 作为ViewModel
     */
    private var viewModel: SplashAdVM? = null
    init {
        if (LocalActivityMgr.getTopActivity() != null){
            viewModel = SplashAdLoadRepository.getAdViewModel()
            construct = viewModel
        }
    }

    fun isAdShowing(): Boolean?{
        return construct?.isShowing()
    }
    /**
     * Passes this view as the container, so an ad that has already loaded can be shown in it at
     * once.
     */
    fun loadAD(timeoutMillis: Long, where: String) {
        construct?.loadAd(
            adContainer = this, timeoutMillis = timeoutMillis, where = where
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        construct?.onDestroy()
    }
    fun trackAdTimeoutEvent(timeoutType:Int){
        construct?.trackAdTimeout(timeoutType)
    }

}
