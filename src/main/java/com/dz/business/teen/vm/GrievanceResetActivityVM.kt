/*
 * Supplies the three tip lines shown on the reset page, in display order.
 */
package com.dz.business.teen.vm

import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.base.vm.PageVM
import com.dz.business.teen.R
import com.dz.foundation.router.RouteIntent

/**
 * 页面 ViewModel（GrievanceResetActivity）。
 */
class GrievanceResetActivityVM : PageVM<RouteIntent>() {
    /**
     * Only the first tip is formatted, with AppSettings' uid; the other two are returned as
     * stored. A new list is built on each call.
     */
    fun getResetTips(context: Context): MutableList<String> {
        val tip = context.resources.getString(R.string.teen_grievance_reset_tip1)
        val tipStr = String.format(tip, AppSettings.instance.uid)
        val tip2 = context.resources.getString(R.string.teen_grievance_reset_tip2)
        val tip3 = context.resources.getString(R.string.teen_grievance_reset_tip3)
        return mutableListOf(tipStr, tip2, tip3)
    }
}
