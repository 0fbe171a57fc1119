/*
 * Supplies the two description lines of the indulgence-prevention page from string resources, in
 * display order; each call builds a new mutable list.
 */
package com.dz.business.teen.vm

import android.content.Context
import com.dz.business.base.teen.intent.TeenIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.teen.R

/**
 * 页面 ViewModel（PreventIndulgenceActivity）。
 */
class PreventIndulgenceActivityVM : PageVM<TeenIntent>() {
    fun getDescriptions(context: Context): MutableList<String> {
        val desc1 = context.resources.getString(R.string.teen_prevent_indulgence_desc1)
        val desc2 = context.resources.getString(R.string.teen_prevent_indulgence_desc2)
        return mutableListOf(desc1, desc2)
    }
}
