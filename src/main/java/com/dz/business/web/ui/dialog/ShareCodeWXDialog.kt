package com.dz.business.web.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebShareCodeDialogBinding
import com.dz.business.web.vm.ShareCodeWXDialogVM

/**
 * The invitation code dialog (route WebMR.shareCodeWXDialog): the user enters the code a friend
 * shared; confirming reports it (ShareCodeWXDialogVM.requestSMReport), tells the opener and closes.
 */
class ShareCodeWXDialog(context: Context) : BaseDialogComp<WebShareCodeDialogBinding, ShareCodeWXDialogVM>(context) {

    private val codeInput = EditText(context).apply { hint = "请输入邀请码" }
    private val confirm = TextView(context).apply { gravity = Gravity.CENTER; text = "确定" }

    override fun initData() {}

    override fun initView() {
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            listOf(codeInput, confirm).forEach {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
        (mViewBinding.root as ViewGroup).addView(panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun initListener() {
        registerClickAction(confirm) {
            mViewModel.requestSMReport(codeInput.text.toString().trim())
            mViewModel.getRouteIntent()?.onSuccess()
            dismiss()
        }
    }
}
