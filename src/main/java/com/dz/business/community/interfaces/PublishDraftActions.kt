package com.dz.business.community.interfaces

import android.net.Uri
import androidx.lifecycle.LiveData
import com.dz.business.base.community.data.ContentDraft
import com.dz.business.base.community.data.TopicInfoVo
import com.dz.business.base.data.bean.BookSearchVo

/**
 * Draft state for the publish screen. saveDraft takes the original ContentDraft together with the
 * edited text, so both are available when saving.
 */
interface PublishDraftActions {
    /**
     * 保存草稿
     * @param originalContent 原始内容
     * @param content 草稿内容
     */
    fun saveDraft(originalContent: ContentDraft, content: String)
    /**
     * 设置话题列表
     * @param topics 话题列表
     */
    fun setTopics(topics: List<TopicInfoVo>)
    /**
     * 设置图片列表
     * @param images 图片列表
     */
    fun setImages(images: List<Uri>?)
    /**
     * 设置内容
     * @param content 内容
     */
    fun setDraft(content: ContentDraft)
    /**
     * 搜索结果列表
     */
    val searchResults: List<BookSearchVo>
    /**
     * Results are exposed both as this plain list and, below, as LiveData for observers.
     */
    fun setSearchResults(results: List<BookSearchVo>)

    val searchResultsLive: LiveData<List<BookSearchVo>>
    /**
     * 获取内容
     */
    val content: ContentDraft
    /**
     * 获取话题列表
     */
    val topics: List<TopicInfoVo>?
    /**
     * 获取发布按钮状态
     */
    val publishEnabledLive: LiveData<Boolean>
}
