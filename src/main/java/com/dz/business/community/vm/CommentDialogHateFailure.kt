/*
 * Reports a failed hate request in the comment dialog by posting a generic retry message.
 */
package com.dz.business.community.vm

import com.dz.foundation.network.requester.RequestException

internal class CommentDialogHateFailure(private val vm: CommentDialogVM) :
    (RequestException) -> Unit {
    override fun invoke(it: RequestException) {
        vm.messageLiveData.value = "操作失败，请稍后再试"
    }
}
