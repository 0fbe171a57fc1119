/*
 * Collects the parameters of an operation position being shown, on top of those inherited from
 * ReadingTE. Many keys are the same as in the click event, such as "ActID", "OperatioTitle",
 * "pageName" and the six tactics keys, so the same names can be matched across show and click.
 * Some keys appear only here, such as "ADErrorCode", "PositionID", "Remark", "OperationPlace",
 * "PopupType" and "UnlockNum". Several short-named setters are aliases that pass their value on to
 * the prefixed setters.
 */
package com.dz.business.track.events.sensor

import com.dz.business.base.data.bean.InviteUserTacticsVo
import com.dz.business.base.data.bean.UserTacticsVo
import com.dz.business.track.base.addParam

/**
 * Exposure event of an operation position.
 */
class OperationExposureTE : ReadingTE() {

    companion object

    fun setActId(actId: String?) = addParam("Act" + "ID", actId)

    fun setActUrl(actUrl: String?) = addParam("Act" + "URL", actUrl)

    fun setAdMandatoryDuration(adMandatoryDuration: Int) = addParam("AD" + "Mandatory" + "Duration", adMandatoryDuration)

    /**
     * The key joins to "ADErrorCode". The code is taken as a nullable String, not a number.
     */
    fun setAdErrorCode(adErrorCode: String?) = addParam("ADError" + "Code", adErrorCode)

    fun setAdFreeTime(adFreeTime: Int?) = addParam("Ad" + "Free" + "Time", adFreeTime)

    fun setFullScreen(isFullScreen: Int) = addParam("Is" + "Full" + "Screen", isFullScreen)

    /**
     * The backslash escape keeps the dollar sign literal, so the key is the text
     * "$referrer_title". Without it Kotlin would treat the text as a string template.
     */
    fun setReferrerTitle(referrerTitle: String?) = addParam("\$referrer_title", referrerTitle)

    fun setGoldShow(isGoldShow: String?) = addParam("Is" + "Gold" + "Show", isGoldShow)

    /**
     * A null bean returns without writing anything. Otherwise the six Shunt, Source and Tactics id
     * and name keys are filled from the invite bean.
     */
    fun setInviteTactics(vo: InviteUserTacticsVo?): OperationExposureTE {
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
     * The key joins to exactly "OperatioTitle", the same as in the click event.
     */
    fun setOperationTitle(operationTitle: String?) = addParam("Operatio" + "Title", operationTitle)

    fun setOperationId(operationId: String?) = addParam("Operation" + "ID", operationId)

    fun setPositionId(positionId: String?) = addParam("PositionID", positionId)

    fun setRemark(remark: String?) = addParam("Remark", remark)
    /**
     * The declared return type shows that addParam gives back this event as OperationExposureTE.
     * Because of that, chains that begin with the inherited setter can go on to call the setters
     * of this class.
     */
    override fun setOperationName(operationName: String?): OperationExposureTE {
        return addParam("Operation" + "Name", operationName)
    }

    /**
     * 曝光场景
     */
    fun setOperationPlace(operationPlace: String?) = addParam("Operation" + "Place", operationPlace)

    fun setOperationPosition(operationPosition: String?) = addParam("Operation" + "Position", operationPosition)

    fun setOperationType(operationType: String?) = addParam("Operation" + "Type", operationType)

    /**
     * The key is "pageName", with a lowercase p.
     */
    fun setPageName(pageName: String) = addParam("page" + "Name", pageName)

    fun setPageId(pageId: String?) = addParam("PageID", pageId)

    fun setElementName(elementName: String?) = addParam("ElementName", elementName)

    fun setElementContent(elementContent: String?) = addParam("ElementContent", elementContent)

    fun setPopupName(popupName: String?) = addParam("Popup" + "Name", popupName)

    /**
     * 弹窗分级
     */
    fun setPopupType(popupType: String?) = addParam("Popup" + "Type", popupType)

    fun setPositionName(positionName: String?) = addParam("Position" + "Name", positionName)

    /**
     * Takes a plain Int, so a count is always given and can't be null.
     */
    fun setUnlockNum(unlockNum: Int) = addParam("Unlock" + "Num", unlockNum)

    fun setBookId(bookId: String?) = addParam("BookID", bookId)

    /**
     * positionName and withPositionName both pass their value on to setPositionName, and popupName
     * passes its value on to setPopupName, so the same keys are written.
     */
    fun positionName(value: String?) = setPositionName(value)

    fun withPositionName(value: String?) = setPositionName(value)

    fun popupName(value: String?) = setPopupName(value)

    fun showPosition(value: String?) = addParam("ShowPosition", value)

    fun positionPage(value: String?) = addParam("PositionPage", value)

    fun operationAction(value: String?) = addParam("OperationAction", value)

    fun contentName(value: String?) = addParam("ContentName", value)

    /** The landing page the app was started on (the cold-start jump back). */
    fun adJumpBack(value: String?) = addParam("AdJumpBack", value)

    /**
     * Writes the same six keys as setInviteTactics, taking them from a UserTacticsVo. A null bean
     * adds nothing.
     */
    fun setUserTactics(vo: UserTacticsVo?): OperationExposureTE {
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
