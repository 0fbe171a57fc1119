/*
 * Backs the report dialog: it loads the report options into reportListLiveData and sends a report
 * about a room, a comment or a review, chosen from the page intent, with the server reply going
 * into feedbackLiveData. On every request, finishing tells uiCallback that loading has stopped,
 * and success calls onResponse before the LiveData is set. Errors are passed to the callback with
 * false.
 */
package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.intent.ReportDialogIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.personal.data.FeedbackBean
import com.dz.business.personal.data.ReportListBean
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess

/**
 * 我的-举报弹窗VM
 *
 */
class ReportDialogVM : PageVM<ReportDialogIntent>() {

    /**
     * Set by the host page; while it is null, the loading, response and error notices are dropped,
     * but the LiveData values still update.
     */
    var uiCallback: VmEvent2?=null

    val reportListLiveData = CommLiveData<ReportListBean>()

    val feedbackLiveData = CommLiveData<FeedbackBean>()

    fun report(content:String?,contact:String?){
        // The target is picked in this order: a non-empty roomId counts only when commentId is
        // null, so with both set the comment is reported. With none of roomId, commentId or
        // reviewId set, nothing is sent and no callback fires.
        if(!intent?.roomId.isNullOrEmpty() && intent?.commentId==null){
            PersonalNetwork.get().feedback().reportRoom("举报",content,contact, intent?.roomId)
                .onFinish { uiCallback?.onLoadingChanged(false) }
                .onSuccess {
                    uiCallback?.onResponse()
                    feedbackLiveData.value = it.data }
                .onError { uiCallback?.onRequestError(it, false) }
                .request()
        }else if(intent?.commentId!=null){
            PersonalNetwork.get().feedback().reportComment("举报",content,contact, intent?.commentId)
                .onFinish { uiCallback?.onLoadingChanged(false) }
                .onSuccess {
                    uiCallback?.onResponse()
                    feedbackLiveData.value = it.data }
                .onError { uiCallback?.onRequestError(it, false) }
                .request()
        }else if(intent?.reviewId!=null){
            // Reached only when roomId is null or empty and commentId is null.
            PersonalNetwork.get().feedback().reportReview("举报",content,contact, intent?.reviewId)
                .onFinish { uiCallback?.onLoadingChanged(false) }
                .onSuccess {
                    uiCallback?.onResponse()
                    feedbackLiveData.value = it.data }
                .onError { uiCallback?.onRequestError(it, false) }
                .request()
        }

    }

    /**
     * Fetches the report options, with the same callback order as report.
     */
    fun reqPageData(){
        PersonalNetwork.get().reportList()
            .onFinish { uiCallback?.onLoadingChanged(false) }
            .onSuccess {
                uiCallback?.onResponse()
                reportListLiveData.value = it.data }
            .onError { uiCallback?.onRequestError(it, false) }
            .request()
    }
}
