package com.dz.business.base.personal.intent

class LoginNoLogoMainIntent : LoginBaseIntent() {
    @set:JvmName("assignShowOtherLoginMode")
    var showOtherLoginMode: Boolean? = null

    fun setShowOtherLoginMode(value: Boolean?): LoginNoLogoMainIntent {
        showOtherLoginMode = value
        return this
    }
}
