/*
 * When the user is logged in, opens the follow-tip dialog filled with the current video's book id,
 * name and chapter index; otherwise it only shows the add-favorite hint toast.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeMR
import com.dz.business.detail.R
import com.dz.platform.common.toast.ToastManager

class FavoriteFollowTipAction(
    private val activity: NewPlayDetailActivity,
) : () -> Unit {
    override fun invoke() {
        if (AppSettings.instance.isLogin()) {
            // followTipDialog may return null; each later step uses ?., so a null intent means no
            // dialog opens and no error is raised.
            val intent = HomeMR.get().followTipDialog()
            // The video detail bean is fetched again for each field, so any null bean or videoInfo
            // leaves that field null rather than aborting.
            intent?.bookId = activity.mViewModel.getVideoDetailBean()?.videoInfo?.bookId
            intent?.bookName = activity.mViewModel.getVideoDetailBean()?.videoInfo?.bookName
            intent?.chapterNum = activity.mViewModel.getVideoDetailBean()?.videoInfo?.chapterIndex
            intent?.positionName = "二级播放器"
            intent?.start()
        } else {
            ToastManager.showStringRes(R.string.bbase_add_favorite_hint)
        }
    }
}
