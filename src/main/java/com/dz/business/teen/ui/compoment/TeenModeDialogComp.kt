package com.dz.business.teen.ui.compoment

import android.content.Context
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.teen.databinding.TeenModeDialogBinding
import com.dz.business.teen.vm.TeenModeDialogVM

/**
 * 青少年模式提示弹窗（TeenMR.teenModeDialog()）：进入青少年模式入口页，或知道了关闭。
 */
class TeenModeDialogComp(context: Context) : BaseDialogComp<TeenModeDialogBinding, TeenModeDialogVM>(context) {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.tvEnter) {
            dismiss()
            TeenMR.get().enterTeen()?.start()
        }
        registerClickAction(mViewBinding.tvKnow) { dismiss() }
    }
}
