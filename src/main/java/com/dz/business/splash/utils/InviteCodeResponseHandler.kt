/*
 * Handles an invite code exchange response. A data code equal to the success code means a phone
 * must be bound first: the bind dialog is shown, and its callback resubmits the same invite code.
 * Any other result posts the data on the invite code event. The theme is reapplied in both cases.
 */
package com.dz.business.splash.utils

import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.main.MainEvents
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.PersonalModuleService
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.therouter.getApplicationContext

internal class InviteCodeResponseHandler(private val inviteCode: String) :
    (HttpResponseModel<ExchangeInviteCodeResponse>) -> Unit {
    override fun invoke(it: HttpResponseModel<ExchangeInviteCodeResponse>) {
        val needBindPhone = it.data?.code == HttpResponseModel.successCode()
        if (needBindPhone) {
            PersonalModuleService.instance?.bindPhoneDialog2 {
                submitInviteCode(inviteCode)
            }
        } else {
            MainEvents.events.inviteCodeEvent.post(it.data)
        }
        getApplicationContext()?.let { mContext ->
            ThemeStyleHelper.applyTheme(mContext)
        }
    }
}
