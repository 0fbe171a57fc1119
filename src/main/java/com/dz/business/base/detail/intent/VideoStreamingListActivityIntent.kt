package com.dz.business.base.detail.intent

import com.dz.foundation.router.RouteIntent

class VideoStreamingListActivityIntent : RouteIntent()
