/*
 * Adds shelf selection and edit flags to a video entry, plus a watch-progress label.
 */
package com.dz.business.home.data

import com.dz.business.base.data.bean.VideoInfoVo

class ShelfVideoInfo : VideoInfoVo() {
    var isSelected: Boolean = false
    var isEditBook: Boolean = false

    // 获取章节进度描述
    fun getReaderChapterProgressDes(): String {
        // Both a chapter id and an index are needed; e.g. index 3 gives 观看至3集, otherwise 未读过.
        return if (chapterId.isNullOrEmpty() || chapterIndex == null) {
            "未读过"
        } else {
            "观看至${chapterIndex}集"
        }
    }
}
