/*
 * Reports the routed intent's discussId as the menu dialog's position, falling back to 0 when it
 * is absent.
 */
package com.dz.business.community.vm

import com.dz.business.base.community.intent.MenuIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.community.interfaces.PositionProvider

class MenuDialogVM : PageVM<MenuIntent>(), PositionProvider {
    override fun getPosition(): Long = getRouteIntent()?.discussId ?: 0
}
