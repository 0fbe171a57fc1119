package com.dz.business.base.download.intent

import com.dz.platform.common.router.DialogRouteIntent

class DownloadIntroduceIntent : DialogRouteIntent()
