package com.dz.business.base.welfare.intent

import com.dz.platform.common.router.DialogRouteIntent

class WelfareInviteFriendsIntent : DialogRouteIntent()
