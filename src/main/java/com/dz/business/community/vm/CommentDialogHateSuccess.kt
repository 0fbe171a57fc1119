/*
 * Applies a successful hate toggle to the dialog's current comment and posts action code 51. If
 * result is not 0, or data is null, the server's msg is shown instead and the comment is left
 * unchanged.
 */
package com.dz.business.community.vm

import com.dz.business.base.network.HttpResponseModel
import com.dz.business.community.data.CommentOperateResultBean

internal class CommentDialogHateSuccess(
    private val vm: CommentDialogVM,
) : (HttpResponseModel<CommentOperateResultBean>) -> Unit {
    override fun invoke(it: HttpResponseModel<CommentOperateResultBean>) {
        if (it.data?.result == 0) {
            val vo = vm.currentComment
            if (vo != null) {
                // Turning the hate on also removes any like. For example, likeNum 5 with
                // likeStatus 1 becomes 4 with likeStatus 0, and the count never drops below zero.
                if (vo.stepStatus == 0) {
                    vo.stepStatus = 1
                    if (vo.likeStatus == 1) {
                        vo.likeStatus = 0
                        if (vo.likeNum > 0) {
                            vo.likeNum--
                        }
                    }
                } else {
                    vo.stepStatus = 0
                }
            }
            vm.actionLiveData.value = 51

        } else {
            vm.messageLiveData.value = it.data?.msg
        }
    }

}
