package com.dz.business.web.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebX5TestBinding
import com.dz.business.web.vm.WebViewX5TestDialogVM

/**
 * The X5 kernel test dialog (route WebMR.webviewX5Test). Its intent carries nothing and its layout holds only the root, so
 * the dialog opens empty.
 */
class WebViewX5TestDialog(context: Context) : BaseDialogComp<WebX5TestBinding, WebViewX5TestDialogVM>(context) {

    override fun initData() {}

    override fun initListener() {}

    override fun initView() {}
}
