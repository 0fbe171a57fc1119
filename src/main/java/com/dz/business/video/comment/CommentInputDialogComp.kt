package com.dz.business.video.comment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.R
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.video.databinding.VideoCommentInputCompBinding

/**
 * The comment input dialog (route comment_input_dialog): the user types a comment and sends it; the
 * view model posts it (3101) to the intent's episode, then the intent's onPosted runs and the dialog closes.
 */
class CommentInputDialogComp(context: Context) :
    BaseDialogComp<VideoCommentInputCompBinding, CommentInputVM>(context) {

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.tvSend) {
            val content = mViewBinding.etInput.text.toString().trim()
            if (content.isNotEmpty()) mViewModel.post(content)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.postedLiveData.observe(lifecycleOwner) {
            mViewModel.getRouteIntent()?.doOnPosted()
            dismiss()
        }
    }
}
