package com.dz.business.splash.refactor.component.privacyAgreement

import com.dz.business.base.splash.SplashMR
import com.dz.business.base.splash.intent.PrivacyPolicyIntent

/**
 * Asks for consent: the privacy dialog, and after a refusal the hold dialog, whose refusal is
 * final. Each dialog stores the answer before it calls back.
 */
class PrivacyManager {
    companion object {
        val instance: PrivacyManager by lazy { PrivacyManager() }
    }

    fun checkPrivacyDialog(listener: PrivacyDialogListener) {
        SplashMR.getInstance().privacyPolicy().apply {
            callback = object : PrivacyPolicyIntent.Callback {
                override fun onAgree() = listener.onAgree()
                override fun onRefused() = showHoldDialog(listener)
            }
        }.start()
    }

    private fun showHoldDialog(listener: PrivacyDialogListener) {
        SplashMR.getInstance().privacyPolicyHold().apply {
            callback = object : PrivacyPolicyIntent.Callback {
                override fun onAgree() = listener.onAgree()
                override fun onRefused() = listener.onRefuse()
            }
        }.start()
    }
}
