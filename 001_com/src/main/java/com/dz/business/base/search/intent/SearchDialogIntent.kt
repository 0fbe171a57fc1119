package com.dz.business.base.search.intent

import com.dz.platform.common.router.DialogRouteIntent

class SearchDialogIntent : DialogRouteIntent()
