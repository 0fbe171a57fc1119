package com.dz.business.base.personal

import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.personal.interfaces.PersonalEditable
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/**
 * Event channels for the personal module. Methods declare only the payload type, and the instance
 * comes from EventLiveDataManager.createProxy.
 */
interface PersonalLiveEvents : EventBase {
    /**
     * Carries a String payload. PersonalServiceImpl ignores the value and only reacts to the
     * event.
     */
    fun logout(): EventChannel<String>

    fun refreshPersonalPage(): EventChannel<Boolean>
    fun bindPhoneResult(): EventChannel<Boolean>
    fun autoRenewChanged(): EventChannel<Boolean>
    fun privacySettingChanged(): EventChannel<Boolean>
    fun themeFollowSystemChanged(): EventChannel<Boolean>
    fun messageRedDotChanged(): EventChannel<Boolean>
    fun feedbackRedDotChanged(): EventChannel<Boolean>
    fun personalTabVisible(): EventChannel<Boolean>
    fun developerModeChanged(): EventChannel<Boolean>
    fun followStateChanged(): EventChannel<Boolean>
    fun reservationChanged(): EventChannel<Boolean>
    fun clearCacheFinished(): EventChannel<Boolean>

    fun unreadMessageCount(): EventChannel<Int>
    fun fontSizeChanged(): EventChannel<Int>
    fun sexChanged(): EventChannel<Int>
    fun tabSelected(): EventChannel<Int>
    /**
     * PersonalServiceImpl treats 1 as success and every other value as failure.
     */
    fun loginResult(): EventChannel<Int>

    /** The login agreement box was ticked (true) or cleared on another login page. */
    val booleanEvent11: EventChannel<Boolean>

    fun nickNameChanged(): EventChannel<String>
    fun avatarChanged(): EventChannel<String>

    fun vipFlagChanged(): EventChannel<Boolean>

    fun loginUserInfo(): EventChannel<UserInfo>

    /** The user info of the last refresh from the server; null when it failed. */
    fun getUserInfoEvent1(): EventChannel<UserInfo?>
    val userInfoUpdated: EventChannel<UserInfo>

    /** The user logged in as someone else (or out). */
    val userAccountChanged: EventChannel<UserInfo>

    fun commonConfigUpdated(): EventChannel<CommonConfigBean>

    /**
     * The payload is typed by the PersonalEditable interface, not a concrete bean.
     */
    fun personalEdited(): EventChannel<PersonalEditable>

    /**
     * These Any channels are plain signals, and their payload carries no fixed type.
     */
    fun refreshUserInfo(): EventChannel<Any>
    fun messageRead(): EventChannel<Any>
    fun closePage(): EventChannel<Any>


    companion object {
        // Every call goes through createProxy, so callers should not assume they get the same
        // instance each time.
        fun getEvents(): PersonalLiveEvents {
            return EventLiveDataManager.createProxy(PersonalLiveEvents::class.java)
        }

        /** The same events under the other names their callers use. */
        fun get(): PersonalLiveEvents = getEvents()

        fun instance(): PersonalLiveEvents = getEvents()
    }
}
