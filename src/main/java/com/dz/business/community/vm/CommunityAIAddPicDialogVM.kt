/*
 * Keeps the image description from the route intent that opens the AI add-picture dialog, so its
 * page can read it.
 */
package com.dz.business.community.vm

import com.dz.business.base.community.intent.CommunityAIAppPicDialogIntent
import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

class CommunityAIAddPicDialogVM : PageVM<CommunityAIAppPicDialogIntent>() {
    private var imageDesc: String? = null

    override fun initRouteIntent(routeIntent: RouteIntent) {
        super.initRouteIntent(routeIntent)
        // The cast throws ClassCastException if any other intent type is routed here.
        val intent = routeIntent as CommunityAIAppPicDialogIntent
        imageDesc = intent.imageDesc
    }

    fun getImageDesc(): String? = imageDesc
}
