/*
 * Posts a generic retry message when a CommentVM like request fails.
 */
package com.dz.business.community.vm

import com.dz.foundation.network.requester.RequestException

internal class CommentLikeFailure(private val vm: CommentVM) : (RequestException) -> Unit {
    override fun invoke(it: RequestException) {
        vm.messageLiveData.value = "操作失败，请稍后再试"
    }
}
