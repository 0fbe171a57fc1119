package com.dz.business.base.personal.intent

class LoginNoLogoPhoneCodeIntent : LoginBaseIntent()
