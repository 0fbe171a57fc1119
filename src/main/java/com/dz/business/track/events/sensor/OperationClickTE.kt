/*
 * Collects the parameters of a click on an operation position, on top of the parameters inherited
 * from ReadingTE. Keys are built by joining string pieces; for example, "Act" + "ID" gives
 * "ActID". setInviteTactics and setUserTactics write the same six keys from two different bean
 * types, so calling both puts values for the same keys twice. Nullable arguments go to addParam
 * unchanged, and addParam decides what a null value becomes.
 */
package com.dz.business.track.events.sensor

import com.dz.business.base.data.bean.InviteUserTacticsVo
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.base.addParam

/**
 * Click event of an operation position.
 */
class OperationClickTE : ReadingTE() {

    companion object

    fun setActId(actId: String?) = addParam("Act" + "ID", actId)

    fun setActUrl(actUrl: String?) = addParam("Act" + "URL", actUrl)

    /**
     * The key joins to "ADMandatoryDuration", with uppercase AD, while the next setter writes
     * "AdFreeTime".
     */
    fun setAdMandatoryDuration(adMandatoryDuration: Int) = addParam("AD" + "Mandatory" + "Duration", adMandatoryDuration)

    fun setAdFreeTime(adFreeTime: Int?) = addParam("Ad" + "Free" + "Time", adFreeTime)

    /**
     * Takes an Int rather than a Boolean and stores the number the caller gives.
     */
    fun setFullScreen(isFullScreen: Int) = addParam("Is" + "Full" + "Screen", isFullScreen)

    fun setButtonContent(buttonContent: String?) = addParam("Button" + "Content", buttonContent)

    fun setContentDetails(contentDetails: String) = addParam("Content" + "Details", contentDetails)

    fun setGoldShow(isGoldShow: String?) = addParam("Is" + "Gold" + "Show", isGoldShow)

    /**
     * A null bean returns at once and adds nothing. Otherwise the six ShuntId, ShuntName,
     * SourceId, SourceName, TacticsId and TacticsName keys are filled from the bean.
     */
    fun setInviteTactics(vo: InviteUserTacticsVo?): OperationClickTE {
        if (vo == null) {
            return this
        }
        addParam("Shunt" + "Id", vo.shuntID)
        addParam("Shunt" + "Name", vo.shuntName)
        addParam("Source" + "Id", vo.sourceId)
        addParam("Source" + "Name", vo.sourceName)
        addParam("Tactics" + "Id", vo.tacticsId)
        addParam("Tactics" + "Name", vo.tacticsName)
        return this
    }

    /**
     * The key joins to exactly "OperatioTitle"; changing these pieces changes the parameter name
     * the event is reported under.
     */
    fun setOperationTitle(operationTitle: String?) = addParam("Operatio" + "Title", operationTitle)

    fun setOperationId(operationId: String?) = addParam("Operation" + "ID", operationId)
    /**
     * Overrides the ReadingTE setter and writes the key "OperationName".
     */
    override fun setOperationName(operationName: String?) = addParam("Operation" + "Name", operationName)

    fun setOperationPosition(operationPosition: String?) = addParam("Operation" + "Position", operationPosition)

    fun setOperationType(operationType: String?) = addParam("Operation" + "Type", operationType)

    /** What kind of pendant or position was clicked (e.g. 福利中心挂件). */
    fun setSourceType(sourceType: String?) = addParam("Source" + "Type", sourceType)

    /** The page the click was on. */
    fun setPageSource(pageSource: String?) = addParam("Page" + "Source", pageSource)

    /**
     * The key joins to "pageName", with a lowercase p, unlike most other keys here.
     */
    fun setPageName(pageName: String) = addParam("page" + "Name", pageName)

    fun setButtonName(buttonName: String) = addParam("Button" + "Name", buttonName)

    fun setPopupName(popupName: String?) = addParam("Popup" + "Name", popupName)

    fun setPositionName(positionName: String?) = addParam("Position" + "Name", positionName)

    fun setType(type: String) = addParam("Type", type)

    fun setBookId(bookId: String?) = addParam("BookID", bookId)

    /**
     * This setter and withPositionName both call setPositionName, so all three write the same
     * "PositionName" key.
     */
    fun positionName(value: String?) = setPositionName(value)

    fun withPositionName(value: String?) = setPositionName(value)

    /**
     * From here on the short-named setters write their keys directly, with no joining.
     */
    fun elementName(value: String?) = addParam("ElementName", value)

    fun clickPosition(value: String?) = addParam("ClickPosition", value)

    fun contentName(value: String?) = addParam("ContentName", value)

    fun adJumpBack(value: String?) = addParam("AdJumpBack", value)

    /**
     * Writes the same six tactics keys as setInviteTactics, taking them from a UserTacticsVo
     * instead. A null bean adds nothing.
     */
    fun setUserTactics(vo: UserTacticsVo?): OperationClickTE {
        if (vo == null) {
            return this
        }
        addParam("Shunt" + "Id", vo.shuntID)
        addParam("Shunt" + "Name", vo.shuntName)
        addParam("Source" + "Id", vo.sourceId)
        addParam("Source" + "Name", vo.sourceName)
        addParam("Tactics" + "Id", vo.tacticsId)
        addParam("Tactics" + "Name", vo.tacticsName)
        return this
    }

}
