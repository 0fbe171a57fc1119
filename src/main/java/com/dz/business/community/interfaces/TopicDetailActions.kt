/*
 * Contract for a topic detail screen with tabs, a sort flag, refresh and paging. It publishes blog
 * pages and discussion lists through LiveData, and onIntent receives a TopicDetailIntent.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import com.dz.business.base.community.intent.TopicDetailIntent
import com.dz.business.base.data.bean.ListResponseBean
import com.dz.business.base.data.bean.DiscussInfoVo

interface TopicDetailActions {
    //最热，最新
    fun orderFlag(flag: String)
    fun setTab(index: Int)
    fun refreshData()
    fun loadMoreData()
    fun onIntent(topicDetailIntent: TopicDetailIntent)
    val currentTab: Int
    val topicId: Long
    val pageFlag: String?
    val blogListLive: LiveData<ListResponseBean<DiscussInfoVo>>
    val discussListLive: LiveData<List<DiscussInfoVo>>
}
