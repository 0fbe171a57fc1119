package com.dz.business.base.welfare.intent

import com.dz.foundation.router.RouteIntent

class NewUserRewardIntent : RouteIntent()
