/*
 * A two-step bottom-sheet dialog for binding a phone number: the user types a number and requests
 * a code, then enters the code. initView sets the host window to SOFT_INPUT_ADJUST_NOTHING and
 * sets up the BottomSheetBehavior. It also creates a KeyboardHelper whose listener sizes the
 * `bottom` spacer to the keyboard height. onDismiss restores the saved soft input mode and
 * releases the callback and helper. Clicks call BindPhoneDialogVM (getVerCode, bindPhone,
 * resendVerifyCode, resetState), and subscribeObserver applies its LiveData (step, loading,
 * errors, countdown, success) to the views.
 */
package com.dz.business.personal.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.dialog.DialogEvents
import com.dz.business.base.personal.intent.BindPhoneDialogIntent
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalBindPhoneDialogBinding
import com.dz.business.personal.ui.widget.VerificationCodeEditText
import com.dz.business.personal.vm.BindPhoneDialogVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.ActivityHelper
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.keyboard.KeyboardHelper
import com.dz.platform.common.toast.ToastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.regex.Pattern

/**
 * 绑定手机号弹窗
 */
@NBSInstrumented
class BindPhoneDialogComp(context: Context) : BaseDialogComp<PersonalBindPhoneDialogBinding, BindPhoneDialogVM>(context) {

    /**
     * Created in initView, attached to the root once the window is attached, and set to null in
     * onDismiss.
     */
    private var keyboardHelper: KeyboardHelper? = null

    override fun getEnterAnim(): Int = R.anim.common_bottom_in
    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        // Posts the "bindPhone" dismiss notice when data is set up; onDismiss posts notifyComplete
        // with the same key.
        DialogEvents.get().notifyDismiss().post("bindPhone")
        DzTrackEvents.get()
            .welfarePopupImpr()
            .title("裂变绑定手机号弹窗")
            .subtitle("裂变助力")
            .track()
    }

    override fun initListener() {
        // 拦截内容区域的点击，避免传到 touchOutside
        mViewBinding.clRoot.setOnClickListener { }
        // Hides the sheet instead of calling dismiss(), so that bottomSheetCallback handles the
        // STATE_HIDDEN change and closing has a single exit path.
        registerClickAction(mViewBinding.ivClose) { behavior?.state = BottomSheetBehavior.STATE_HIDDEN }
        // Returns to the phone step; the step observer then swaps the layouts back.
        registerClickAction(mViewBinding.ivBack) { mViewModel.resetState() }
        mViewBinding.touchOutside.setOnClickListener {
            behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // 格式化 + 红色错框恢复
        mViewBinding.etPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // formatPhone334 calls setText, which runs this watcher again; on that second pass
                // the text is already formatted, so it is not rewritten and the calls stop.
                s?.let { if (it.isNotEmpty()) formatPhone334(mViewBinding.etPhoneNum) }
                // Clears the red error colour that the format check or codeError sets.
                mViewBinding.etPhoneNum.setTextColor(ContextCompat.getColor(context, R.color.common_161718))
            }
        })

        // 格式验证
        registerClickAction(mViewBinding.btnGetCode) {
            // Removes the spaces that formatting added. The regex requires 11 digits that start
            // with 1 followed by 3–9, so "138 0013 8000" becomes "13800138000" and passes.
            val num = mViewBinding.etPhoneNum.text.toString().replace(" ", "")
            if (Regex("^1[3-9]\\d{9}$").matches(num)) {
                DzTrackEvents.get()
                    .welfarePopupClick()
                    .title("裂变绑定手机号弹窗")
                    .subtitle("获取验证码")
                    .track()
                mViewModel.getVerCode(num)
            } else {
                ToastManager.showCenteredNewToast(context, "请输入正确的手机号码")
                mViewBinding.etPhoneNum.setTextColor(ContextCompat.getColor(context, R.color.common_E1442E))
            }
        }

        // 验证码输入
        mViewBinding.layoutCodeInput.setOnInputTextListener(object : VerificationCodeEditText.OnInputTextListener {
            override fun onInputChanged(text: CharSequence?) {
                // Any edit resets the red colour that bindError sets.
                mViewBinding.layoutCodeInput.setTextColor(ContextCompat.getColor(context, R.color.common_FF222222))
            }
            override fun onInputComplete(text: CharSequence) {
                // Binding starts as soon as every code digit is entered; there is no separate
                // submit step.
                mViewModel.bindPhone(text.toString())
            }
        })

        mViewBinding.tvRetry.setOnClickListener {
            mViewModel.resendVerifyCode()
        }
    }

    /**
     * Stays null unless the context is an Activity with a window, so onDismiss restores only a
     * mode that was actually saved.
     */
    private var previousSoftMode: Int? = null

    override fun initView() {
        // 弹窗显示期间窗口不随键盘调整，键盘高度由弹窗底部占位自行处理
        (context as? Activity)?.window?.let {
            previousSoftMode = it.attributes.softInputMode
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        // 验证码输入完成后不自动收起键盘
        mViewBinding.layoutCodeInput.setHideImeWhenComplete(false)

        // BottomSheetBehavior.from throws if clRoot is not a CoordinatorLayout child that carries
        // a bottom-sheet behavior. skipCollapsed lets hiding go straight from expanded to hidden.
        behavior = BottomSheetBehavior.from(mViewBinding.clRoot).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            skipCollapsed = true
        }
        behavior?.addBottomSheetCallback(bottomSheetCallback)
        mViewBinding.etPhoneNum.paint.isFakeBoldText = true

        // 键盘高度变化时调整底部占位高度
        keyboardHelper = KeyboardHelper(null).apply {
            addListener(keyboardListener)
        }

        // Posted so the keyboard request runs after the current layout pass.
        mViewBinding.etPhoneNum.post {
            KeyboardHelper.showSoftKeyboard(mViewBinding.etPhoneNum)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the root is attached and laid out before the helper records the window bottom.
        mViewBinding.root.post {
            keyboardHelper?.attachTo(mViewBinding.root)
            keyboardHelper?.recordWindowBottom()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        DialogEvents.get().notifyComplete().post("bindPhone")

        // 恢复 Activity 原有的 softInputMode
        previousSoftMode?.let {
            (context as? Activity)?.window?.setSoftInputMode(it)
        }

        // 收起键盘并释放监听
        ActivityHelper.dismissKeyboard(LocalActivityMgr.getTopActivity())
        // Any throwable from removing the callback is ignored, so the cleanup that follows still
        // runs.
        try {
            behavior?.removeBottomSheetCallback(bottomSheetCallback)
        } catch (e: Throwable) {}
        // Dismisses the helper's popup and drops the reference, so keyboard events stop resizing
        // the spacer.
        keyboardHelper?.dismissPopup()
        keyboardHelper = null
    }

    /**
     * Keeps the first three and last digits and masks the middle four: "13800138000" gives "138
     * **** 8000". Input shorter than 11 characters is returned unchanged.
     */
    private fun maskPhone(phone: String): String {
        if (phone.length < 11) return phone
        val p3 = phone.substring(0, 3)
        val p4 = phone.substring(3, 7).replace(Regex("."), "*")
        val p7 = phone.substring(7)
        return "$p3 $p4 $p7"
    }


    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * The only place that dismisses on hide, covering the close button, an outside tap and a swipe
     * down.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
        }
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Keeps the `bottom` spacer as tall as the keyboard so the content stays above it; when the
     * keyboard closes the spacer drops to 1px.
     */
    private val keyboardListener = object : KeyboardHelper.KeyboardListener {
        override fun onKeyboardOpened(height: Int) {
            mViewBinding.bottom.layoutParams.height = height
            mViewBinding.bottom.requestLayout()
        }
        override fun onKeyboardHeightChanged(heightInPx: Int, keyboardHeight: Int) {
            mViewBinding.bottom.layoutParams.height = keyboardHeight
            mViewBinding.bottom.requestLayout()
        }
        override fun onKeyboardClosed() {
            mViewBinding.bottom.layoutParams.height = 1
            mViewBinding.bottom.requestLayout()
        }
    }

    // 按 3-4-4 格式化手机号，并修正光标位置
    private fun formatPhone334(editText: EditText) {
        // Keeps only digits, stopping at 11, then adds spaces to give "xxx xxxx xxxx" of at most
        // 13 characters.
        val sb = StringBuilder()
        val s = editText.text
        for (i in 0 until s.length) {
            val c = s[i]
            // Each character is checked against a digit-only pattern that is compiled again for
            // every character.
            if (c != ' ' && Pattern.compile("^[0-9]*$").matcher(c.toString()).matches()) {
                sb.append(c)
            }
            if (sb.length >= 11) break
        }

        if (sb.length > 3) sb.insert(3, ' ')
        // Index 8 counts the first space: "13800138" becomes "138 0013 8".
        if (sb.length > 8) sb.insert(8, ' ')

        // The text is rewritten only when it differs, which stops the watcher loop and leaves the
        // cursor alone for text already formatted.
        if (sb.toString() != s.toString()) {
            // The cursor position is read from the old text before setText moves it.
            var cursor = editText.selectionEnd
            editText.setText(sb.toString())

            val newLen = sb.length
            if (newLen > 13) {
                cursor = if (cursor > newLen) newLen else cursor
            } else if (newLen > 9) {
                if (cursor == 4 || cursor == 9) cursor += 1
                else if (cursor == 11) cursor += 2
                if (cursor >= newLen) cursor = newLen
            } else if (newLen > 4) {
                // With one space, typing a fourth digit into "138" gives "138 0", and the cursor
                // moves from 4 to 5.
                if (cursor == 4) cursor += 1
                if (cursor >= newLen) cursor = newLen
            } else {
                if (cursor >= newLen) cursor = newLen
            }
            editText.setSelection(cursor)
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        // Step 2 shows the code layout; any other value shows the phone layout.
        mViewModel.step.observe(lifecycleOwner) { step ->
            if (step == 2) {
                mViewBinding.layoutStepPhone.visibility = View.GONE
                mViewBinding.layoutStepCode.visibility = View.VISIBLE
                mViewBinding.ivClose.visibility = View.GONE
                mViewBinding.ivBack.visibility = View.VISIBLE

                KeyboardHelper.showSoftKeyboard(mViewBinding.layoutCodeInput)

                // 脱敏手机号显示
                val phone = mViewModel.phoneNumber
                // Shows the number the VM used for the request, masked, for example "138 ****
                // 8000".
                val masked = maskPhone(phone)
                mViewBinding.tvCodeTip.text = "验证码已发送至 $masked"
            } else {
                mViewBinding.layoutStepPhone.visibility = View.VISIBLE
                mViewBinding.layoutStepCode.visibility = View.GONE
                mViewBinding.ivClose.visibility = View.VISIBLE
                mViewBinding.ivBack.visibility = View.GONE

                // 清空验证码输入
                mViewBinding.layoutCodeInput.setText("")
                mViewBinding.layoutCodeInput.setTextColor(ContextCompat.getColor(context, R.color.common_FF222222))
                KeyboardHelper.showSoftKeyboard(mViewBinding.etPhoneNum)
            }
        }

        // Disables the get-code button while a request is loading, which blocks repeat requests.
        mViewModel.codeLoading.observe(lifecycleOwner) { loading ->
            mViewBinding.btnGetCode.isEnabled = !loading
        }

        mViewModel.codeError.observe(lifecycleOwner) { error ->
            ToastManager.showCenteredNewToast(context, error)
            // Turns the number red; the text watcher resets the colour on the next edit.
            mViewBinding.etPhoneNum.setTextColor(ContextCompat.getColor(context, R.color.common_E1442E))
        }

        // 倒计时状态展示
        mViewModel.countdownSeconds.observe(lifecycleOwner) { seconds ->
            if (seconds > 0) {
                mViewBinding.tvFreezeTime.visibility = View.VISIBLE
                mViewBinding.tvRetry.visibility = View.GONE
                mViewBinding.tvFreezeTime.text = "${seconds}s后重新获取"
            } else {
                mViewBinding.tvFreezeTime.visibility = View.GONE
                mViewBinding.tvRetry.visibility = View.VISIBLE
            }
        }

        mViewModel.bindError.observe(lifecycleOwner) { error ->
             mViewBinding.layoutCodeInput.setTextColor(ContextCompat.getColor(context, R.color.common_E1442E)) // 错误时呈现红色
             ToastManager.showCenteredNewToast(context, error)
        }

        mViewModel.bindSuccess.observe(lifecycleOwner) {
            // Dismisses before running the callback. onBindSuccess runs only when the route intent
            // is a BindPhoneDialogIntent and the callback is non-null.
            dismiss()
            KeyboardHelper.hideSoftKeyboard(mViewBinding.layoutCodeInput)
            val routeIntent = mViewModel.getRouteIntent()
            if (routeIntent is BindPhoneDialogIntent) {
                routeIntent.onBindSuccess?.invoke()
            }
        }
    }
}
