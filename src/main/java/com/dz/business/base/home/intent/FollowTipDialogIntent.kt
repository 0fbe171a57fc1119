/*
 * Carries the drama details the follow-tip dialog route needs; every field starts null until set.
 */
package com.dz.business.base.home.intent

import com.dz.platform.common.router.DialogRouteIntent

class FollowTipDialogIntent : DialogRouteIntent() {
    var positionName: String?= null
    //剧id
    var bookId: String? = null
    //剧名
    var bookName: String? = null
    //总集数
    var chapterNum: Int? = null
}
