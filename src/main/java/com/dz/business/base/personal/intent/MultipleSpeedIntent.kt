/*
 * Route intent that adds no parameters beyond those of RouteIntent.
 */
package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

class MultipleSpeedIntent : RouteIntent()
