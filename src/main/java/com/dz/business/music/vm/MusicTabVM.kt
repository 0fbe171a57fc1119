/*
 * Page view model for the music tab that adds no state or behavior to PageVM.
 */
package com.dz.business.music.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

class MusicTabVM : PageVM<RouteIntent>() {

}
