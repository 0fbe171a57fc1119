package com.dz.business.base.ui.component

import android.content.Context
import android.view.View
import com.dz.business.base.databinding.BbaseFlutterDialogBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.FlutterDialogVM

/**
 * The tip dialog of BBaseMR.flutterDialog() (layout bbase_flutter_dialog): a title and its content, with the close
 * button when showClose; a touch outside closes it unless barrierDismissible is false.
 */
class FlutterDialogComp(context: Context) :
    BaseDialogComp<BbaseFlutterDialogBinding, FlutterDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        mViewBinding.tvContent.text = intent.content
        mViewBinding.ivClose.visibility = if (intent.showClose == true) View.VISIBLE else View.GONE
        if (intent.barrierDismissible == false) dialogSetting.setOutsideCancelable(false)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
        registerClickAction(mViewBinding.tvSure) { dismiss() }
    }
}
