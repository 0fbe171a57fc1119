package com.dz.business.operation.ui

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.operation.databinding.OperationDialogBinding
import com.dz.business.operation.vm.OperationDialogVM
import com.dz.foundation.imageloader.loadImage

/**
 * The operation popups of OperationMR: the config's image (the one loaded beforehand when the intent
 * brings it) with a close button.
 */
class OperationDialogComp(context: Context) :
    BaseDialogComp<OperationDialogBinding, OperationDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        val bitmap = intent.imgBitmap
        if (bitmap != null) {
            mViewBinding.ivImage.setImageBitmap(bitmap)
        } else {
            mViewBinding.ivImage.loadImage(intent.config?.popImage)
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
    }
}
