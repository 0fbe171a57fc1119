/*
 * An empty page view model for the book rank fragment, with route-intent typing.
 */
package com.dz.business.theatre.vm

import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

class BookRankFragmentVM : PageVM<RouteIntent>() {

}
