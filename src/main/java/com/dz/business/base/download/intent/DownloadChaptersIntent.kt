package com.dz.business.base.download.intent

import com.dz.foundation.router.RouteIntent

class DownloadChaptersIntent : RouteIntent()
