package com.dz.business.splash.refactor.component.ad.repository

import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.component.ad.SplashAdVM
import com.dz.business.splash.utils.SplashUtils
import com.dz.platform.ad.vo.SplashAdVo

/**
 * The cold splash ad's shared state: one view model for the process (the splash view and the
 * early preload use the same one), the ad config, and whether an ad may be loaded at all.
 */
object SplashAdLoadRepository {
    private var adViewModel: SplashAdVM? = null

    fun getAdViewModel(): SplashAdVM? = adViewModel ?: SplashAdVM().also { adViewModel = it }

    /** The splash ad slot's config; it is valid when a slot is configured. */
    fun getAdLoadConfig(): AdLoadConfig = AdLoadConfig(SplashUtils.getSplashAdVo("SplashView"))

    /** No ad without consent, in teen mode, or when ads are off for this user. */
    fun checkAdValidity(): AdValidity = when {
        !SplashProtocolStore.isPrivacyAgreed() -> AdValidity(false, "111001", "未同意隐私协议")
        CommInfoUtil.isTeenMode() -> AdValidity(false, "111002", "青少年模式")
        CommInfoUtil.isAdDisabled() -> AdValidity(false, "111003", "广告已关闭")
        else -> AdValidity(true, null, null)
    }

    /** The splash ad now on screen, if any. */
    fun getCache(): ShownAd = ShownAd(adViewModel)

    class AdLoadConfig(val adVo: SplashAdVo) {
        fun isValid(): Boolean = adVo.getAdId().isNotEmpty()
    }

    class AdValidity(val isValid: Boolean, val errCode: String?, val errMsg: String?)

    class ShownAd(private val viewModel: SplashAdVM?) {
        fun isValid(): Boolean = viewModel?.isShowing() == true
    }
}
