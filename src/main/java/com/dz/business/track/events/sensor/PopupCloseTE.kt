package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class PopupCloseTE : ReadingTE() {
    fun elementName(value: Any?): PopupCloseTE = put("ElementName", value)

    fun closeWay(value: Any?): PopupCloseTE = put("CloseWay", value)

}
