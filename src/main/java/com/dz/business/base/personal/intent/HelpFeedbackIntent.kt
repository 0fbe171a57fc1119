/*
 * Route intent for the feedback page, carrying an optional target section.
 */
package com.dz.business.base.personal.intent

import com.dz.foundation.router.RouteIntent

/**
 * @Description 问题反馈
 */
class HelpFeedbackIntent : RouteIntent() {
    var targetSection : String? = null
}
