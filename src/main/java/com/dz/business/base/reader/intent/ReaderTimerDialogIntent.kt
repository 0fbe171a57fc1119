package com.dz.business.base.reader.intent

import com.dz.platform.common.router.DialogRouteIntent

class ReaderTimerDialogIntent : DialogRouteIntent()
