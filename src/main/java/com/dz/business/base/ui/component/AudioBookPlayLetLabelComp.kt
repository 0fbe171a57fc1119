package com.dz.business.base.ui.component

import android.content.Context
import android.util.AttributeSet

/** The corner label of an audio book's or novel's cover (the same label as a drama's). */
class AudioBookPlayLetLabelComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayLetLabelComp(context, attrs, defStyleAttr)
