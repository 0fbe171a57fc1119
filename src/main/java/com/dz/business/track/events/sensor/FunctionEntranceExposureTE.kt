/*
 * Records a function entrance exposure with book, entrance and source properties.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.put

class FunctionEntranceExposureTE : TrackEvent() {
    fun setBookId(value: String?): FunctionEntranceExposureTE = put("BookID", value)

    fun setBookName(value: String?): FunctionEntranceExposureTE = put("BookName", value)

    /**
     * The entrance and source setters take non-null Strings, unlike the nullable book and title
     * setters.
     */
    fun setEntranceName(entranceName: String): FunctionEntranceExposureTE {
        return put("EntranceName", entranceName)
    }

    fun setEntranceText(entranceText: String): FunctionEntranceExposureTE {
        return put("EntranceText", entranceText)
    }

    fun setSource(source: String): FunctionEntranceExposureTE {
        return put("Source", source)
    }

    /**
     * The escaped dollar sign makes the key literally $title.
     */
    fun setTitle(value: String?): FunctionEntranceExposureTE = put("\$title", value)

}
