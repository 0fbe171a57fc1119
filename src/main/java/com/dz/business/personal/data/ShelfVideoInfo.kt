/*
 * Extends VideoInfoVo with edit and selection flags, chapter and display fields, and a progress
 * label.
 */
package com.dz.business.personal.data

import com.dz.business.base.data.bean.VideoInfoVo

class ShelfVideoInfo : VideoInfoVo() {
    var isEditBook = false
    var isSelected = false
    var maxChapterId: String? = null
    var maxChapterName: String? = null
    var coverBgColor: String? = null
    var rankAction: String? = null
    fun getReaderChapterProgressDes(): String {
        // Both fields are needed: an empty chapterId or a null chapterIndex gives the unread
        // label, while chapterIndex 5 gives a label ending in 5.
        return if (chapterId.isNullOrEmpty() || chapterIndex == null) {
            "未读过"
        } else {
            "观看至" + chapterIndex + "集"
        }
    }
}
