package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class WelfarePopupExposureTE : ReadingTE() {
    fun popupName(value: Any?): WelfarePopupExposureTE = put("PopupName", value)

    override fun pageName(value: Any?): WelfarePopupExposureTE = put("PageName", value)

    override fun popupPosition(value: Any?): WelfarePopupExposureTE = put("PopupPosition", value)

    fun title(value: Any?): WelfarePopupExposureTE = put("Title", value)

    fun subtitle(value: Any?): WelfarePopupExposureTE = put("Subtitle", value)
}
