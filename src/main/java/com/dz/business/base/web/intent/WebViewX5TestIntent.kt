package com.dz.business.base.web.intent

import com.dz.foundation.router.RouteIntent

class WebViewX5TestIntent : RouteIntent()
