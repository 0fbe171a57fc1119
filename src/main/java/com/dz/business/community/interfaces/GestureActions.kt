package com.dz.business.community.interfaces

import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.community.emums.GestureType

/**
 * Extends ListItemActions, so gesture handlers also get item callbacks. onGestureType has an empty
 * default body and may be left out.
 */
interface GestureActions : ListItemActions {
    /** 单击 */
    fun onSingleTap()

    /** 双击 */
    fun onDoubleTap()

    /** 点击作品条目
     * @param item 视频参数
     */
    fun onItemGesture(item: CommunityListItemBean)

    /** 长按 */
    fun onLongClick()

    /** 滑动事件
     * @param gestureType 滑动类型
     */
    fun onGestureType(gestureType: GestureType) {}

    /** 滑动开始 */
    fun onGestureStart()

    /** 滑动结束 */
    fun onGestureEnd()

    /** 拖动进度条 */
    fun seekTo(time: Long)

    /**
     * 绑定视频封面参数
     * @param bookInfoVo 剧集参数
     */
    fun bindBookInfo(bookInfoVo:BookInfoVo?)

    /**
     *  绑定视频内容参数
     *  @param item 视频参数
     */
    fun bindItemAndBook(item: CommunityListItemBean, bookInfoVo: BookInfoVo?)

    /**
     * A nullable map with nullable values, the same shape as in CommunityPlayActions.
     */
    val extraParams : Map<String,Any?>?
}
