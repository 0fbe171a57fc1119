package com.dz.business.download.data

/**
 * 章节点击行为枚举
 */
enum class ChapterClickAction {
    /**
     * 加入缓存
     */
    ADD_DOWNLOAD,

    /**
     * 展示取消缓存弹窗
     */
    SHOW_CANCEL_DIALOG,

    /**
     * 选中/取消选中
     */
    TOGGLE_SELECT,

    /**
     * 无事发生
     */
    IGNORE
}
