package com.dz.business.base.home

import com.dz.foundation.network.requester.RequestException

/** Told of the result of a like / dislike request of HomeService.addSubtractLikes. */
interface LikesActionListener {
    fun onSuccess() {}

    fun onFail(exception: RequestException) {}
}
