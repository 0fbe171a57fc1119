package com.dz.business.base.reader.intent

import com.dz.platform.common.router.RouteCallback

/** What the reader page reports back to the page that opened it. */
interface ReaderCallback : RouteCallback
