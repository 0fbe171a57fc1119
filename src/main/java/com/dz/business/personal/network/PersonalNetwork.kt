package com.dz.business.personal.network

import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode
import com.dz.foundation.network.createNetwork

/**
 * The personal module's requests. The codes are this app's own choice (the first commit names
 * none); the API server stand-in answers codes it doesn't know with an error.
 */
interface PersonalNetwork : NetworkApi {
    companion object {
        val instance: PersonalNetwork by lazy { createNetwork<PersonalNetwork>() }
        val mine: PersonalNetwork get() = instance
        fun get(): PersonalNetwork = instance
        fun api(): PersonalNetwork = instance
        fun getApiService(): PersonalNetwork = instance
    }

    /** The signed-in user's info, config and splash ads. */
    @ApiCode("1401")
    fun getUserInfo(): PersonalUserInfoRequest

    @ApiCode("1402")
    fun logout(): LogoutRequest

    /** Reports and feedback. */
    @ApiCode("1404")
    fun feedback(): FeedbackRequest

    /** The reasons offered in the report dialog. */
    @ApiCode("1405")
    fun reportList(): ReportListRequest

    /** Submits an invite (share) code. */
    @ApiCode("1406")
    fun shareCode(): InviteCodeRequest

    /** The login ways offered (and whether the agreement box starts ticked). */
    @ApiCode("1407")
    fun loginConfig(): LoginConfigRequest

    /** Signs in (one-key token, phone code or WeChat code): answers the user's id and token. */
    @ApiCode("1408")
    fun login(): LoginRequest

    /** Puts a drama on the user's shelf (follows it). */
    @ApiCode("1409")
    fun addToShelf(): TierPlayRequest

    /** Takes dramas off the user's shelf. */
    @ApiCode("1410")
    fun removeCollect(): TierBookIdsRequest

    /** Sends a verification code to a phone number (type 1: to bind it to the signed-in account). */
    @ApiCode("1411")
    fun getMobileBaseInfo(): VerCodeRequest

    /** One page of the user's messages of a type (1 replies, 2 likes, 3 messages), newest first, older than fromId. */
    @ApiCode("1412")
    fun getCommentForMessage(): UserMessageListRequest

    /** Deletes one of the user's messages (type and deleteId). */
    @ApiCode("1413")
    fun deleteUserMessage(): UserMessageListRequest

    /** The user's in-app notices. */
    @ApiCode("1414")
    fun noticeList(): NoticeListRequest

    /** The categories of a user's collect tab (the profile's "在追"). */
    @ApiCode("1415")
    fun profileCollectTabs(): ProfileCollectTabsRequest

    /** One page of a user's collected entries of a category. */
    @ApiCode("1416")
    fun profileCollectList(): ProfileCollectListRequest

    /** Takes dramas off the user's shelf (deleteItems). */
    @ApiCode("1410")
    fun getBookApi(): TierBookIdsRequest

    /** One page of the dramas the user follows (queryFavorites). */
    @ApiCode("1417")
    fun getVideoApi(): FavoritesRequest
}
