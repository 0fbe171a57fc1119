/*
 * Starts the login flow; when login() returns null, nothing happens.
 */
package com.dz.business.web.ui.page

import com.dz.business.base.personal.PersonalMR

internal fun loginFromSubscribeEvent() {
    PersonalMR.instance.login()?.start()
}
