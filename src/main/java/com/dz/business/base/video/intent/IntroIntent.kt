package com.dz.business.base.video.intent

import com.dz.foundation.router.RouteIntent

class IntroIntent : RouteIntent()
