/*
 * Shows a cancelable guide dialog over a dimmed mask, closed by its single OK button. Each time it
 * is shown, it records a true flag in SpUtil under a fixed key.
 */
package com.dz.business.download.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.download.R
import com.dz.business.download.databinding.DialogSelectChapterGuideBinding
import com.dz.business.download.vm.SelectChapterGuideDialogVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.SpUtil

/**
 * 选择章节操作引导弹窗。
 * 展示后通过 SpUtil 持久化已展示标志位。
 */
class SelectChapterGuideDialog(context: Context) :
    BaseDialogComp<DialogSelectChapterGuideBinding, SelectChapterGuideDialogVM>(context) {

    companion object {
        /**
         * Only written, always as true, in this class; it is never read or cleared here.
         */
        private const val KEY_GUIDE_SEEN = "theaterChapterDownloadGuide"
        private const val TAG = "SelectChapterGuideDialog"
    }

    override fun initData() {
        dialogSetting.setCancelable(true)
        // The mask color is taken from the download module's resources.
        dialogSetting.setMaskColor(getColor(com.dz.business.download.R.color.common_BF000000))
    }

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.btnGuideOk) {
            dismiss()
        }
    }

    override fun show() {
        // The flag is written after super.show() on every show, not when the dialog is dismissed,
        // so it is set even if the user never taps OK.
        super.show()
        // 写入已展示标志位
        SpUtil.put(KEY_GUIDE_SEEN, true)
        LogUtil.logInfo(TAG, "guide dialog shown, key written")
    }

}
