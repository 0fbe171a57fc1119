package com.dz.business.detail

import android.content.Context

/**
 * Flow task "initDetail" (after the privacy consent): joins the detail module. Its pages and
 * dialogs are bound to their DetailMR routes here (Router.register) as each enters the build;
 * the unlock dialogs (AdLookAgainDialogComp, AdUnlockedDialogComp, IaaUnlockRetainDialogComp,
 * IaaVipRetentionDialogComp) wait for members of their route intents in business.base.
 */
fun initDetail(context: Context) {
}
