package com.dz.business.home.vm

import com.dz.business.base.home.intent.FollowTipDialogIntent
import com.dz.business.base.vm.PageVM

/** View model of the follow tip dialog: it carries the dialog's route intent (the followed drama and where it was followed). */
class FollowTipDialogVM : PageVM<FollowTipDialogIntent>() {
    val followTipIntent: FollowTipDialogIntent?
        get() = routeIntent
}
