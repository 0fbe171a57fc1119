package com.dz.business.community.interfaces

import com.dz.business.base.community.data.CommunityListItemBean

/**
 * Callbacks from a single list item. Each one receives the item it came from, so one handler can
 * serve the whole list.
 */
interface ListItemActions {
    /**
     * 点击作品条目(item部分)
     * @param item 视频参数
     */
    fun onItemClick(item: CommunityListItemBean)

    /**
     * 点击图标收藏按钮
     * @param item 视频参数
     */
    fun onItemCollect(item: CommunityListItemBean)

    /**
     * 点击图标点赞按钮
     * @param item 视频参数
     */
    fun onItemLike(item: CommunityListItemBean)

    /**
     * 点击图标评论按钮
     * @param item 视频参数
     */
    fun onItemComment(item: CommunityListItemBean)

    /**
     * 点击图标分享按钮
     * @param item 视频参数
     */
    fun onItemShare(item: CommunityListItemBean)


}
