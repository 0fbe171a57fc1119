package com.dz.business.personal.ui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.dz.foundation.base.utils.keyboard.KeyboardHelper
import com.dz.foundation.ui.widget.DzConstraintLayout

/**
 * The verification-code input of the bind-phone dialog: digits only, up to [CODE_LENGTH]; every
 * change is reported, and a full code once more as complete.
 */
class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr) {

    interface OnInputTextListener {
        fun onInputChanged(text: CharSequence?)
        fun onInputComplete(text: CharSequence)
    }

    private val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        isSingleLine = true
    }
    private var listener: OnInputTextListener? = null
    private var hideImeWhenComplete = true

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onInputChanged(s)
                if (s != null && s.length == CODE_LENGTH) {
                    if (hideImeWhenComplete) KeyboardHelper.hideSoftKeyboard(editText)
                    listener?.onInputComplete(s.toString())
                }
            }
        })
    }

    fun setOnInputTextListener(listener: OnInputTextListener?) {
        this.listener = listener
    }

    fun setHideImeWhenComplete(hide: Boolean) {
        hideImeWhenComplete = hide
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    fun setTextColor(color: Int) {
        editText.setTextColor(color)
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
