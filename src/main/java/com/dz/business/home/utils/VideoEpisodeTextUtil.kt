/*
 * Builds the episode label for a video card from its link type, finish status, chapter index and
 * update count.
 */
package com.dz.business.home.utils

import com.dz.business.base.data.bean.VideoInfoVo

object VideoEpisodeTextUtil {
    /**
     * 获取视频章节信息文本
     * @param videoInfoVo 视频信息
     * @return 集数文本
     */
    fun getEpisodeText(videoInfoVo: VideoInfoVo): String {
        // Type 2 shows only the episode count. Type 3 shows chapter plus count only when
        // showOriginVideoInfo is true, else an empty string. Any other type shows both.
        return when (videoInfoVo.videoLinkType) {
            2 -> {
                // finishStatus 0 reads as still updating, and any other value as complete. For
                // example, updateNum 12 gives 更新至12集 or 全12集.
                if (videoInfoVo.finishStatus == 0) {
                    "更新至${videoInfoVo.updateNum}集"
                } else {
                    "全${videoInfoVo.updateNum}集"
                }
            }

            3 -> {
                if (videoInfoVo.showOriginVideoInfo == true) {
                    if (videoInfoVo.finishStatus == 0) {
                        "第${videoInfoVo.chapterIndex}集·更新至${videoInfoVo.updateNum}集"
                    } else {
                        "第${videoInfoVo.chapterIndex}集·全${videoInfoVo.updateNum}集"
                    }
                } else {
                    ""
                }
            }

            else -> {
                if (videoInfoVo.finishStatus == 0) {
                    "第${videoInfoVo.chapterIndex}集·更新至${videoInfoVo.updateNum}集"
                } else {
                    "第${videoInfoVo.chapterIndex}集·全${videoInfoVo.updateNum}集"
                }
            }
        }
    }
}
