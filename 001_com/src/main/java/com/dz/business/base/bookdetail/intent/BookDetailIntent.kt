package com.dz.business.base.bookdetail.intent

import com.dz.foundation.router.RouteIntent

class BookDetailIntent : RouteIntent()
