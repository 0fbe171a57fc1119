package com.dz.business.personal.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/** The "我的在追" page (route personal/favourite); its list is loaded by FavoriteVideosRepository. */
class FavouriteVM : PageVM<RouteIntent>()
