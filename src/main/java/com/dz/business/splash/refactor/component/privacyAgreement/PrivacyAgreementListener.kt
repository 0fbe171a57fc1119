package com.dz.business.splash.refactor.component.privacyAgreement

/** What the splash view is told while the privacy step and the 1103 user init run. */
interface PrivacyAgreementListener {
    /** The 1103 user init ended: 2 registered, 3 failed. */
    fun on1103Finish(status: Int)

    fun onPrivacyAgreed()

    fun onPrivacyRejected()
}
