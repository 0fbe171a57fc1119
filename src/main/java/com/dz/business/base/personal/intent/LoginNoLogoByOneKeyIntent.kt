package com.dz.business.base.personal.intent

class LoginNoLogoByOneKeyIntent : LoginBaseIntent()
