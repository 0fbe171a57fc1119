/*
 * Shows a fixed success toast whenever a video score is published; the returned score data is
 * ignored.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.platform.common.toast.ToastManager

class PublishResultCallback : EvaluationPublishIntent.VideoScoreCallback {
    override fun onVideoScore(data: VideoScoreVo) {
        ToastManager.showTextIfActive("发布成功！")
    }

}
