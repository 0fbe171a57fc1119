package com.lanvivio.base.data.bean.enums

/**
 * 激励任务要求的行为
 */
enum class RewardTaskAction {
    NONE,
    DOWNLOAD,
    INSTALL,
    VIEW,
    VIEW_H5,
    DOWNLOAD_VIEW,
    PLAY_SMALL_GAME,
    VIEW_SHORT_VIDEO,
    VIEW_LIVE,
    VIEW_GOODS;

    companion object {
        /**
         * 需要停留计时的浏览类任务
         */
        @JvmStatic
        fun isViewTask(action: RewardTaskAction?): Boolean = when (action) {
            VIEW, VIEW_H5, DOWNLOAD_VIEW, PLAY_SMALL_GAME, VIEW_SHORT_VIDEO, VIEW_LIVE, VIEW_GOODS -> true
            else -> false
        }
    }
}
