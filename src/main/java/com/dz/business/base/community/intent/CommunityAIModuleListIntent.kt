package com.dz.business.base.community.intent

import com.dz.foundation.router.RouteIntent

class CommunityAIModuleListIntent : RouteIntent()
