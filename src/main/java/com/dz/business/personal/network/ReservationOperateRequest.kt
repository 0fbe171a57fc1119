/*
 * Sends a reservation operation for a list of books; setReservation binds the ids under
 * initBookIds, passes the operation type and scene through unchanged and returns the request for
 * chaining.
 */
package com.dz.business.personal.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.personal.reservation.ReservationOperateResult
import com.dz.foundation.base.meta.bindInt
import com.dz.foundation.base.meta.bindList

class ReservationOperateRequest : BaseDataRequest<HttpResponseModel<ReservationOperateResult>>() {

    fun setReservation(
        bookIds: List<String>,
        opType: Int,
        scene: Int
    ): ReservationOperateRequest {
        bindList("initBookIds",bookIds)
        bindInt("opType", opType)
        bindInt("scene", scene)
        return this
    }
}
