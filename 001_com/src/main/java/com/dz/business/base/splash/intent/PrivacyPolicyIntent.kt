package com.dz.business.base.splash.intent

import com.dz.foundation.router.RouteIntent

class PrivacyPolicyIntent : RouteIntent()
