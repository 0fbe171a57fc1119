package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

class FilterIntent : RouteIntent()
