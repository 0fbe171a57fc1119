package com.dz.business.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/** The collapsing app bar of the personal centre; code in the build uses only its type. */
class PersonalHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs)
