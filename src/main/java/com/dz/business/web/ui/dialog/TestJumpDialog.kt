package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebTestJumpDialogBinding
import com.dz.business.web.vm.TestJumpDialogVM

/**
 * The test jump dialog (route WebMR.testJumpDialog). Its intent carries nothing and its layout holds only the root, so the
 * dialog opens empty.
 */
class TestJumpDialog(context: Context) : BaseDialogComp<WebTestJumpDialogBinding, TestJumpDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
