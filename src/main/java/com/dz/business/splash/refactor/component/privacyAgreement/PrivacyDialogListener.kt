package com.dz.business.splash.refactor.component.privacyAgreement

/** The user's final answer to the privacy dialogs. */
interface PrivacyDialogListener {
    fun onRefuse()

    fun onAgree()
}
