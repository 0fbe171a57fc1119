/*
 * Sends an invite report for an entered invitation code when the app's invite status is 1.
 */
package com.dz.business.web.vm

import com.dz.business.base.data.AppSettings
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.ShareCodeDialogIntent
import com.dz.business.web.network.WebNetWork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess

class ShareCodeWXDialogVM : PageVM<ShareCodeDialogIntent>() {


  /**
   * Null or blank codes and any other invite status send nothing. The request carries the code
   * with a fixed task id and name, and its finish, success and error handlers are empty, so the
   * result is ignored.
   */
  fun requestSMReport(invitationCode: String?) {
    if (!invitationCode.isNullOrBlank()) {
      if (AppSettings.getInviteStatus() == 1) {
        WebNetWork.DEFAULT.requestInvite()
          .withExtraData(mapOf("invitationCode" to invitationCode, "taskId" to "2", "taskName" to "拉新任务"))
          .onFinish {
          }.onSuccess {
          }.onError {
          }.doRequest()
      }
    }
  }


}
