package com.dz.business.base.ui.component

import android.content.Context
import com.dz.business.base.databinding.BbaseCommonImageDialogBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.CommonImageDialogVM
import com.dz.foundation.imageloader.loadImage

/** The image dialog of BBaseMR.commonImageDialog(): an image with a close button. */
class CommonImageDialogComp(context: Context) :
    BaseDialogComp<BbaseCommonImageDialogBinding, CommonImageDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.ivImage.contentDescription = intent.content
        mViewBinding.ivImage.loadImage(intent.imageUrl)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
    }
}
