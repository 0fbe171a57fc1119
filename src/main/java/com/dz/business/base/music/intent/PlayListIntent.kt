/*
 * Route intent holding nullable string parameters: where the request came from, the column and
 * channel it sits in, a first play source, and a second set of sa_-prefixed values. Every field
 * starts as null, so whatever reads it must cope with any one being unset.
 */
package com.dz.business.base.music.intent

import com.dz.foundation.router.RouteIntent

class PlayListIntent : RouteIntent() {
    var origin: String? = null
    var origin_name: String? = null
    var column_id: String? = null
    var column_name: String? = null
    /**
     * Positions are kept as strings, so any numeric use needs parsing first.
     */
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
