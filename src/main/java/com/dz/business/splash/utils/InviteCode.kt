package com.dz.business.splash.utils

import com.dz.business.splash.network.SplashNetwork
import com.dz.foundation.base.meta.withString
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/** Sends the invite code the user entered; the answer is handled as InviteCodeResponseHandler says. */
internal fun submitInviteCode(inviteCode: String) {
    SplashNetwork.getInstance().exchangeInviteCode()
        .withString("inviteCode", inviteCode)
        .onSuccess(InviteCodeResponseHandler(inviteCode))
        .onError(InviteCodeErrorHandler)
        .request()
}
