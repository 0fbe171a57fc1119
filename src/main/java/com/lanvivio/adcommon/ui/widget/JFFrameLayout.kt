package com.lanvivio.adcommon.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The templates' frame (video and logo containers). */
class JFFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
