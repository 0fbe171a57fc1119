package com.dz.business.track.events.sensor

import com.dz.business.track.base.put

class ButtonClickTE : ReadingTE() {
    fun withAdInteractionNone(value: Any?): ButtonClickTE = put("AdInteractionNone", value)

    fun withAdInteractionType(value: Any?): ButtonClickTE = put("AdInteractionType", value)

    fun withAdHiddenTime(value: Any?): ButtonClickTE = put("AdHiddenTime", value)

    fun withAdPositionText(value: Any?): ButtonClickTE = put("AdPositionText", value)

    fun withAdIdPosition(value: Any?): ButtonClickTE = put("AdIdPosition", value)

    fun withAdSotId(value: Any?): ButtonClickTE = put("AdSotId", value)

    fun withRequestId(value: Any?): ButtonClickTE = put("RequestId", value)

    fun setPopupName(value: Any?): ButtonClickTE = put("PopupName", value)

    fun setButtonName(value: Any?): ButtonClickTE = put("ButtonName", value)


    fun elementName(value: Any?): ButtonClickTE = put("ElementName", value)


    fun elementContent(value: String?): ButtonClickTE = put("ElementContent", value)

    override fun buttonContent(value: Any?): ButtonClickTE = put("ButtonContent", value)

    override fun positionName(value: Any?): ButtonClickTE = put("PositionName", value)

    override fun bookId(value: Any?): ButtonClickTE = put("BookId", value)

    fun chaptersName(value: Any?): ButtonClickTE = put("ChaptersName", value)

    override fun bookName(value: Any?): ButtonClickTE = put("BookName", value)

    fun chaptersId(value: Any?): ButtonClickTE = put("ChaptersId", value)

    fun chaptersNum(value: Any?): ButtonClickTE = put("ChaptersNum", value)

    fun videoChargeType(value: Any?): ButtonClickTE = put("VideoChargeType", value)

    override fun isNewContent(value: Any?): ButtonClickTE = put("IsNewContent", value)

    override fun origin(value: Any?): ButtonClickTE = put("Origin", value)

    override fun columnName(value: Any?): ButtonClickTE = put("ColumnName", value)

    override fun firstTierPlaySource(value: Any?): ButtonClickTE = put("FirstTierPlaySource", value)

    override fun secondTierPlaySource(value: Any?): ButtonClickTE = put("SecondTierPlaySource", value)

    override fun thirdTierPlaySource(value: Any?): ButtonClickTE = put("ThirdTierPlaySource", value)

    override fun floatingLayerState(value: Any?): ButtonClickTE = put("FloatingLayerState", value)

    override fun buttonName(value: Any?): ButtonClickTE = put("ButtonName", value)

    fun title(value: Any?): ButtonClickTE = put("Title", value)

    override fun pageName(value: Any?): ButtonClickTE = put("PageName", value)

    fun setElementName(value: Any?): ButtonClickTE = put("ElementName", value)

    fun setPageName(value: Any?): ButtonClickTE = put("PageName", value)

    fun setBookId(value: Any?): ButtonClickTE = put("BookId", value)

    fun setBookName(value: Any?): ButtonClickTE = put("BookName", value)

    fun buttonType(value: Any?): ButtonClickTE = put("ButtonType", value)

    fun be_name(value: Any?): ButtonClickTE = put("be_name", value)

    fun button_name(value: Any?): ButtonClickTE = put("button_name", value)

    fun button_posi(value: Any?): ButtonClickTE = put("button_posi", value)

    fun desc_theatre_name(value: Any?): ButtonClickTE = put("desc_theatre_name", value)

    fun current_page(value: Any?): ButtonClickTE = put("current_page", value)
}
