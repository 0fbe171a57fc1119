package com.dz.business.personal.data

/** What the last login config said beyond the login ways: whether the agreement box starts ticked (1). */
class LoginConfig private constructor() {
    companion object {
        val instance: LoginConfig by lazy { LoginConfig() }
    }

    private var privacyDefaultChecked = 0

    fun getPrivacyDefaultChecked(): Int = privacyDefaultChecked

    fun setPrivacyDefaultChecked(value: Int) {
        privacyDefaultChecked = value
    }
}
