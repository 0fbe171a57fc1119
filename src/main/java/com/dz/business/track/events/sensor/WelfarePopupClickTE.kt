package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class WelfarePopupClickTE : ReadingTE() {
    fun popupName(value: Any?): WelfarePopupClickTE = put("PopupName", value)

    override fun buttonName(value: Any?): WelfarePopupClickTE = put("ButtonName", value)

    override fun enterType(value: Any?): WelfarePopupClickTE = put("EnterType", value)

    fun fromPage(value: Any?): WelfarePopupClickTE = put("FromPage", value)

    fun popupStyle(value: Any?): WelfarePopupClickTE = put("PopupStyle", value)

    override fun popupPosition(value: Any?): WelfarePopupClickTE = put("PopupPosition", value)

    fun title(value: Any?): WelfarePopupClickTE = put("Title", value)

    fun subtitle(value: Any?): WelfarePopupClickTE = put("Subtitle", value)
}
