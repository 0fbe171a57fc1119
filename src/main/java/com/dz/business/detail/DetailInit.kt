package com.dz.business.detail

import android.content.Context
import com.dz.business.base.detail.DetailMR
import com.dz.business.detail.ui.component.AdLookAgainDialogComp
import com.dz.business.detail.ui.component.AdUnlockedDialogComp
import com.dz.business.detail.ui.component.DramaListDialogComp
import com.dz.business.detail.ui.component.IaaUnlockRetainDialogComp
import com.dz.business.detail.ui.component.IaaVipRetentionDialogComp
import com.dz.business.detail.ui.component.LandResolutionDialogComp
import com.dz.business.detail.ui.component.VideoMenuDialogComp
import com.dz.business.detail.ui.component.VideoScoreDialogComp
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.foundation.router.Router

/**
 * Flow task "initDetail" (after the privacy consent): joins the detail module. Its pages and
 * dialogs are bound to their DetailMR routes here (Router.register) as each enters the build
 * (DetailPlayerService is bound at the app's start, BusinessModuleInit).
 */
fun initDetail(context: Context) {
    val mr = DetailMR.get()
    mr.videoList()?.let { Router.register(it, NewPlayDetailActivity::class.java) }
    // Teen mode plays through its own route with the same VideoListIntent: the same player page.
    mr.videoListTeen()?.let { Router.register(it, NewPlayDetailActivity::class.java) }
    mr.adLookAgainDialog()?.let { Router.register(it, AdLookAgainDialogComp::class.java) }
    mr.videoUnlockedDialog()?.let { Router.register(it, AdUnlockedDialogComp::class.java) }
    Router.register(mr.iaaUnlockRetain(), IaaUnlockRetainDialogComp::class.java)
    mr.iaaVipRetention()?.let { Router.register(it, IaaVipRetentionDialogComp::class.java) }
    mr.showMenuDialogComp()?.let { Router.register(it, VideoMenuDialogComp::class.java) }
    mr.dramaListDialog()?.let { Router.register(it, DramaListDialogComp::class.java) }
    mr.landResolutionDialog()?.let { Router.register(it, LandResolutionDialogComp::class.java) }
    mr.showVideoScoreDialog()?.let { Router.register(it, VideoScoreDialogComp::class.java) }
}
