/*
 * Two-button dialog in which cancel only closes it. Confirm closes it and then runs the
 * SearchDialogIntent held by SearchDeleteDialogVM, passing this dialog to doSureBack.
 */
package com.dz.business.search.ui.component

import android.content.Context
import com.dz.business.base.search.intent.SearchDialogIntent
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.search.databinding.SearchDeleteDialogCompBinding
import com.dz.business.search.vm.SearchDeleteDialogVM

/**
 * 搜索删除弹窗组件
 *
 */
class SearchDeleteDialogComp(context: Context) :
    BaseDialogComp<SearchDeleteDialogCompBinding, SearchDeleteDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.btnCancel) {
            dismiss()
        }
        registerClickAction(mViewBinding.btnSure) {
            onClickSure()
        }
    }

    /**
     * 点击确定按钮
     */
    private fun onClickSure() {
        dismiss()
        // If the view model holds no intent, confirming behaves like cancel.
        val intent: SearchDialogIntent? = mViewModel.getDialogIntent()
        intent?.doSureBack(this)
    }

    override fun initView() {}
}
