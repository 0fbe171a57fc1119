/*
 * View model typed to WelfareMallTaskDialogIntent, adding nothing beyond PageVM.
 */
package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.WelfareMallTaskDialogIntent

class WelfareMallTaskDialogVM: PageVM<WelfareMallTaskDialogIntent>() {

}
