/*
 * Route intent for a song list: its type, id, name, description and cover URL, followed by the
 * same origin, column, channel, first play source and sa_-prefixed fields that PlayListIntent
 * holds. All fields are nullable and start as null.
 */
package com.dz.business.base.music.intent

import com.dz.foundation.router.RouteIntent

class SongsIntent : RouteIntent() {

    /**
     * Stays null unless set; otherwise PLAYLIST or RANK_LIST, whose value property gives the
     * string form of the list kind.
     */
    var type: SongsListType? = null
    var listId: String? = null
    var listName: String? = null
    var desc: String? = null
    var coverUrl: String? = null
    var origin: String? = null
    var origin_name: String? = null
    var column_id: String? = null
    var column_name: String? = null
    var column_pos: String? = null
    var channel_group_id: String? = null
    var channel_group_name: String? = null
    var channel_id: String? = null
    var channel_name: String? = null
    var channel_pos: String? = null
    var firstPlaySource: String? = null


    //神策参数
    var sa_column_id: String? = null
    var sa_column_name: String? = null
    var sa_channel_group_name: String? = null
    var sa_column_pos: String? = null
    var sa_channel_group_pos: String? = null
    var sa_channel_id: String? = null
    var sa_channel_pos: String? = null
    var sa_columnName: String? = null
    var sa_thirdReadSource: String? = null
    var sa_secondTierPlaySource: String? = null
    var sa_thirdTierPlaySource: String? = null
    var sa_firstTierPlaySource: String? = null
    var sa_channel_group_id: String? = null
    var sa_channel_name: String? = null
}
