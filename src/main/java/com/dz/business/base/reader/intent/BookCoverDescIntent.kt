package com.dz.business.base.reader.intent

import com.dz.foundation.router.RouteIntent

class BookCoverDescIntent : RouteIntent()
