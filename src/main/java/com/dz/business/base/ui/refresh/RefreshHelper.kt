package com.dz.business.base.ui.refresh

/** Sets the refresh header every pull-to-refresh list of the app starts with. */
object RefreshHelper {
    fun init() {
        DzSmartRefreshLayout.setHeaderCreator { context, _ -> DzRefreshHeader(context) }
    }
}
