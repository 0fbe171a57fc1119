/*
 * Holds report dialog parameters: the comment or review id, room and activity ids, a result toast
 * text and a result callback.
 */
package com.dz.business.base.personal.intent

import com.dz.platform.common.router.DialogRouteIntent

/**
 * @Description 举报弹窗
 */
class ReportDialogIntent : DialogRouteIntent() {
    //评论id
    var commentId : Long? = null
    //点评id
    var reviewId : Long? = null

    var roomId : String? = null
    var activityId : String? = null

    // 举报弹窗 举报结果回调
    var reportResult : ((Boolean) -> Unit)? = null

    // Toast 内容
    var resultToastContent : String? = null

    /**
     * Chainable setter for reportResult, which receives the Boolean report result.
     */
    fun onReportResult(block : (Boolean) -> Unit) : ReportDialogIntent {
        reportResult = block
        return this
    }
}
