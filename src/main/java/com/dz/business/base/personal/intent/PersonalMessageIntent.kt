package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class PersonalMessageIntent : RouteIntent()
