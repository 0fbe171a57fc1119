package com.dz.business.base.main.intent

import com.dz.foundation.router.RouteIntent

class UpdateAppIntent : RouteIntent()
