package com.dz.business.base.home.intent

import com.dz.foundation.router.RouteIntent

class DramaListDetailIntent : RouteIntent()
