/*
 * Applies a successful like toggle to the dialog's current comment, then posts action code 50. If
 * result is not 0, or data is null, the server's msg is shown instead.
 */
package com.dz.business.community.vm

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommentOperateResultBean

internal class CommentDialogLikeSuccess(
    private val vm: CommentDialogVM,
) :
    (HttpResponseModel<CommentOperateResultBean>) -> Unit {

    override fun invoke(it: HttpResponseModel<CommentOperateResultBean>) {
        if (it.data?.result == 0) {
            val vo = vm.currentComment
            if (vo != null) {
                // Liking adds one and clears any hate. Unliking subtracts one but stops at zero,
                // so a likeNum of 0 stays 0.
                if (vo.likeStatus == 0) {
                    vo.likeStatus = 1
                    vo.likeNum++
                    vo.stepStatus = 0
                } else {
                    vo.likeStatus = 0
                    if (vo.likeNum > 0) {
                        vo.likeNum--
                    }
                }
            }
            vm.actionLiveData.value = 50
        } else {
            vm.messageLiveData.value = it.data?.msg
        }
    }
}
