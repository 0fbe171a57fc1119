package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.dz.foundation.ui.widget.DzConstraintLayout

/** The operation banner of the personal centre; code in the build uses only its type. */
class OperationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr)
