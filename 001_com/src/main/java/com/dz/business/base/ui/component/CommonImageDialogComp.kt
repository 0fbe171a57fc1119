package com.dz.business.base.ui.component

import android.content.Context
import com.dz.business.base.databinding.BbaseCommonImageDialogBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.CommonImageDialogVM

/** The image dialog of BBaseMR.commonImageDialog(): an image with a close button. */
class CommonImageDialogComp(context: Context) :
    BaseDialogComp<BbaseCommonImageDialogBinding, CommonImageDialogVM>(context) {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
    }
}
