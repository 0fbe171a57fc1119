package com.dz.business.base.operation.interfaces

import com.dz.business.base.data.bean.OperateReportBean
import com.dz.foundation.network.requester.RequestException

/**
 * The result of an operation exposure report. The service reports through the exposure forms;
 * each hands on to the page's form (the report answers no bean).
 */
interface OperationReportCallback {
    fun onReportSuccess(bean: OperateReportBean?)

    fun onReportFailure()

    fun onOperationExposureReportSuccess() = onReportSuccess(null)

    fun onOperationExposureReportFail(operateId: Int, e: RequestException) = onReportFailure()
}
