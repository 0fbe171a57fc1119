package com.dz.business.base.dialog.intent

import com.dz.platform.common.router.DialogRouteIntent

class RedPacketDrainageDialogIntent : DialogRouteIntent()
