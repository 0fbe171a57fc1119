package com.dz.business.base.personal.intent

import com.dz.platform.common.router.DialogRouteIntent

class ThemeFollowSystemSwitchDialogIntent : DialogRouteIntent()
