package com.dz.business.base.personal.intent

class LoginMainIntent : LoginBaseIntent()
