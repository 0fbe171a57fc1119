/*
 * Contract for a topic list screen grouped by topic type. It exposes both a type list and a topic
 * list as ListResponseBean LiveData, with refresh, paging and type selection.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dz.business.base.community.data.TopicInfoVo
import com.dz.business.base.community.data.TopicTypeVo
import com.dz.business.base.data.bean.ListResponseBean

interface TopicListActions {
    /**
     * 下拉刷新列表
     */
    fun refresh(force: Boolean = false)
    /**
     * 上拉加载更多
     */
    fun loadMoreTopicList()
    /**
     * 设置话题类型
     * @param topicType 话题类型
     */
    fun setTopicType(topicType: TopicTypeVo)

    /**
     * Registers a callback that receives the selected TopicTypeVo; the callback is separate from
     * setTopicType.
     */
    fun setOnTopicTypeSelected(listener: (TopicTypeVo) -> Unit)

    val topicType: TopicTypeVo?

    val loadingLive: MutableLiveData<Boolean>

    /**
     * 话题类型列表
     */
    val topicTypeListLive: LiveData<ListResponseBean<TopicTypeVo>>
    /**
     * 话题列表
     */
    val topicListLive: LiveData<ListResponseBean<TopicInfoVo>>

}
