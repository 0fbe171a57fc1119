package com.dz.foundation.base.component.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Where the app's splash stands: whether the splash component has been launched, whether the splash
 * is on screen (also as LiveData for pages that wait for it), its state, the privacy agreement and
 * the silent registration's state.
 */
object SplashComponentRegistry {
    @JvmStatic
    val instance: SplashComponentRegistry get() = this

    private val showing = MutableLiveData(false)
    val splashShowing: LiveData<Boolean> get() = showing

    @Volatile private var launched = false
    @Volatile private var state = 0
    @Volatile private var privacyAgreed = false
    @Volatile private var silentRegisterState = 0

    /** The splash view calls this when it is set up: the splash component is launched from then on. */
    @JvmStatic
    fun register(hasLanguage: Boolean, splashInfo: Any?) {
        launched = true
    }

    @JvmStatic fun isLaunched(): Boolean = launched

    @JvmStatic
    fun setShowing(isShowing: Boolean) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) showing.value = isShowing
        else showing.postValue(isShowing)
    }

    @JvmStatic fun isShowing(): Boolean = showing.value == true

    @JvmStatic fun isSplashShowing(): Boolean = isShowing()

    @JvmStatic fun setState(state: Int) { this.state = state }

    @JvmStatic fun setPrivacyAgreed(agreed: Boolean) { privacyAgreed = agreed }

    @JvmStatic fun updateSilentRegisterState(state: Int) { silentRegisterState = state }
}

/** The names the pages use for the same registry. */
typealias SplashStateManager = SplashComponentRegistry
typealias SplashDisplayStateManager = SplashComponentRegistry
