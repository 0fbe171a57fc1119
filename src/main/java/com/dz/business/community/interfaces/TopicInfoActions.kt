/*
 * Contract for a topic header: refreshing topic details, following the topic, reading login state,
 * and LiveData for the topic info and an Int follow state.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import com.dz.business.base.community.data.TopicInfoVo
import com.dz.business.base.community.intent.TopicDetailIntent

interface TopicInfoActions {
    fun refreshData()
    fun followTopic()
    val followedLive: LiveData<Int>
    val isLoggedIn: Boolean
    val topicDetailIntent: TopicDetailIntent?
    val topicDetailLive: LiveData<TopicInfoVo>
    val topicId: Long
}
