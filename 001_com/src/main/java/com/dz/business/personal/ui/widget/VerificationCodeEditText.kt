package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.dz.foundation.ui.widget.DzConstraintLayout

/** The verification-code input of the bind-phone dialog; code in the build uses only its type. */
class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr)
