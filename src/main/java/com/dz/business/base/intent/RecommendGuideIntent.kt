package com.dz.business.base.intent

import com.dz.foundation.router.RouteIntent

class RecommendGuideIntent : RouteIntent()
