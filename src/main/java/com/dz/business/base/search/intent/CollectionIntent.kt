package com.dz.business.base.search.intent

import com.dz.foundation.router.RouteIntent

class CollectionIntent : RouteIntent()
