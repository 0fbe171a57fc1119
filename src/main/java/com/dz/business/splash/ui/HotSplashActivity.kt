package com.dz.business.splash.ui

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dz.business.splash.vm.HotSplashActivityVM
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router

/**
 * The splash shown when the app returns from the background: it requests the hot splash ad,
 * shows it in a full-screen container once loaded, and closes when the ad closes, fails, is not
 * to be shown, or the wait times out before it shows.
 */
class HotSplashActivity : AppCompatActivity() {
    private lateinit var viewModel: HotSplashActivityVM
    private lateinit var adContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adContainer = FrameLayout(this)
        setContentView(adContainer)
        viewModel = ViewModelProvider(this)[HotSplashActivityVM::class.java]
        // The route's HotSplashIntent (launch type, whether to parse the launch intent) reaches the view model.
        Router.getInstance().extractRouteIntent<RouteIntent>(intent)?.let { viewModel.initRouteIntent(it) }
        viewModel.adStatus.observe(this) { status ->
            when (status) {
                2 -> viewModel.showSplashAd(adContainer)
                3, 20, 23 -> close()
            }
        }
        viewModel.timeoutState.observe(this) { state ->
            if (state == 2 && viewModel.adStatus.value != 21) close()
        }
        viewModel.goMainStartListener(this, adContainer)
    }

    private fun close() {
        if (isFinishing) return
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        viewModel.countDownTimer?.cancel()
        viewModel.destroyHotSplashAd()
        super.onDestroy()
    }
}
