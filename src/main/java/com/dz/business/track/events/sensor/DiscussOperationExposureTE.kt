/*
 * Adds operation exposure properties to the ReadingTE set, with each setter writing one value
 * under a fixed key.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class DiscussOperationExposureTE : ReadingTE() {
    fun setActUrl(value: String?): DiscussOperationExposureTE = put("ActURL", value)

    fun setOperationId(value: Int?): DiscussOperationExposureTE = put("OperationID", value)

    /**
     * Overrides the ReadingTE setter with a narrower return type, so chained calls keep this
     * class's setters available.
     */
    override fun setOperationName(value: String?): DiscussOperationExposureTE = put("OperationName", value)

    fun setOperationPosition(value: String?): DiscussOperationExposureTE = put("OperationPosition", value)

    fun setOperationType(value: String?): DiscussOperationExposureTE = put("OperationType", value)

    fun setOrder(value: Int?): DiscussOperationExposureTE = put("Order", value)

    /**
     * Lacks the set prefix but writes its key and returns the event like the other setters.
     */
    fun adJumpBack(value: String?): DiscussOperationExposureTE = put("AdJumpBack", value)

    fun sourcePage(value: String?): DiscussOperationExposureTE = put("SourcePage", value)

}
