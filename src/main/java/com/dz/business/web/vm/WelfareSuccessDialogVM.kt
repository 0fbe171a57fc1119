/*
 * Holds no state and only binds the page ViewModel to WelfareSuccessDialogIntent.
 */
package com.dz.business.web.vm

import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.WelfareSuccessDialogIntent

class WelfareSuccessDialogVM: PageVM<WelfareSuccessDialogIntent>() {
}
