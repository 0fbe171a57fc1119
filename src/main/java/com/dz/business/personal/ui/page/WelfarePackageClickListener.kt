/*
 * Click handler that ignores the view and runs the supplied update callback.
 */
package com.dz.business.personal.ui.page

import android.view.View

internal class WelfarePackageClickListener(
    private val updateWelfarePackageVersion: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        updateWelfarePackageVersion()
    }
}
