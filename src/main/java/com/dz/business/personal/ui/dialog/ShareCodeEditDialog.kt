/*
 * Shows a dialog where the user types a share code and submits it through the view model. The
 * isLoading flag stops repeat submits and blocks the close button while a request is pending, and
 * ShareCodeSubmitCallback clears it when the request ends. Showing the dialog sets
 * BBaseMC.isGuideShown and dismissing it clears that flag again. The dialog registers with
 * AppLifecycleMonitor in initView and unregisters on dismiss, and going to the background closes
 * it. A pending action from the view model swaps this dialog for a bind-phone dialog that retries
 * the action.
 */
package com.dz.business.personal.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.BBaseMC
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.teen.TeenModeService
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.databinding.PersonalShareCodeDialogBinding
import com.dz.business.personal.vm.ShareCodeDialogVM
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.keyboard.KeyboardHelper
import com.dz.platform.common.toast.ToastManager

/**
 * 分享码填写弹窗
 *
 */
class ShareCodeEditDialog(context: Context) :
    BaseDialogComp<PersonalShareCodeDialogBinding, ShareCodeDialogVM>(
        context
    ),
    AppLifecycleMonitor.LifecycleCallback {
    // 是否正在提交
    var isLoading = false

    /**
     * 关闭键盘
     */
    internal fun closeKeyboard(text: EditText) {
        // Hides the soft keyboard tied to the field's window, using the input method service from
        // the dialog's context.
        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm = service as InputMethodManager
        imm.hideSoftInputFromWindow(text.windowToken, 0)
        text.clearFocus()
    }

    /**
     * 关闭弹窗
     */
    override fun dismiss() {
        super.dismiss()
        // Undoes the registration made in initView, so a closed dialog no longer gets background
        // events.
        AppLifecycleMonitor.unregister(this)
        BBaseMC.isGuideShown = false
        // Teen mode is refreshed only while the player is visible.
        if (BBaseMC.isPlayerVisible()) {
            TeenModeService.instance?.refreshTeenMode()
        }
    }

    /**
     * 初始化数据
     *
     */
    override fun initData() {
        // Tapping outside does not close the dialog, so it closes only through the code paths
        // here.
        dialogSetting.setOutsideCancelable(false)
    }

    /**
     * 初始化监听
     *
     */
    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) {
            // While a submit is in flight, the close button does nothing until the callback resets
            // the flag.
            if (isLoading) {
                return@registerClickAction
            }
            closeKeyboard(mViewBinding.edtContent)
            dismiss()
        }

        registerClickAction(mViewBinding.ivClean) {
            mViewBinding.edtContent.text.clear()
        }

        registerClickAction(mViewBinding.tvDetermine) {
            // Empty input hides the keyboard, shows a toast and sends nothing.
            if (mViewBinding.edtContent.text.isNullOrEmpty()) {
                closeKeyboard(mViewBinding.edtContent)
                ToastManager.showTextIfActive("")
                return@registerClickAction
            }
            // A second tap during a pending request is ignored, so only one code is posted at a
            // time.
            if (isLoading) {
                return@registerClickAction
            }
            // The flag and loading view are set before the request, and ShareCodeSubmitCallback
            // resets both on failure or success.
            isLoading = true
            mViewBinding.compLoading.show()
            val code = mViewBinding.edtContent.text.toString()
            mViewModel.postShareCode(code, ShareCodeSubmitCallback(this))

        }
    }

    /**
     * 初始化视图
     *
     */
    override fun initView() {
        AppLifecycleMonitor.addCallback("", this)
        val editText = mViewBinding.edtContent
        // Calls KeyboardHelper on the field 200 ms after setup.
        editText.postDelayed({ KeyboardHelper.hideKeyboardFor(editText) }, 200)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 展示
     */
    override fun show() {
        super.show()
        BBaseMC.isGuideShown = true
    }

    /**
     * 退到后台
     * @param activity Activity
     */
    override fun onBackground(activity: Activity) {
        // The keyboard is closed before dismiss, so it does not stay up after the dialog goes.
        closeKeyboard(mViewBinding.edtContent)
        dismiss()
        LogUtil.logDebug("AppBadgeManager", "退后台，弹窗关闭")
    }

    // 监听部分VM单向数据绑定
    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.pendingAction.observe(lifecycleOwner) { retryAction ->
            if (retryAction == null) return@observe
            // The value is reset first so the same action is not handled twice; the check above
            // skips the null this writes.
            mViewModel.pendingAction.value = null
            dismiss()
            // 弹出绑定手机号弹窗，绑定成功后重试填写分享码请求
            PersonalMR.get().bindPhoneDialog().apply {
                // After a successful bind the saved action runs again, for example to resend the
                // share code.
                onBindSuccess = { retryAction.invoke() }
            }.start()
        }
    }

    override fun onActivityActive(activeActivity: Activity) {}
    override fun onForeground(activity: Activity) {}
}
