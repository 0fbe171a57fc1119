/*
 * Shows a failed request's message as a toast, wherever a callback from RequestException to Unit
 * is expected.
 */
package com.dz.business.personal.ui.page

import com.dz.foundation.network.requester.RequestException
import com.dz.platform.common.toast.ToastManager

object LogoutErrorHandler : Function1<RequestException, Unit> {
    override fun invoke(it: RequestException) {
        ToastManager.showTextIfActive(it.message)
    }
}
