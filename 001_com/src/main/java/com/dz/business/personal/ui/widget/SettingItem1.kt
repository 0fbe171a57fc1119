package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.dz.foundation.ui.widget.DzConstraintLayout

/** A row of the personal centre's setting and entrance lists; code in the build uses only its type. */
class SettingItem1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DzConstraintLayout(context, attrs, defStyleAttr)
